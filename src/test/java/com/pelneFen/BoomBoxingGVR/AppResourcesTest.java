/*
 * Robolectric tests check the app's packaged Android resources: the manifest's label, icon, banner
 * and theme, that every generated resource ID maps back to its own name, that layouts inflate with
 * their expected child views, and that a dialog builds under the Cardboard dialog theme. One
 * shared helper inflates layouts under the launcher theme and asserts the listed child IDs exist.
 * Tests share only the application instance and need no call order.
 */
package com.pelneFen.BoomBoxingGVR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
    /**
     * Robolectric builds this application from the merged manifest, so the values checked below
     * come from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Uses UnityThemeSelector so theme attributes in the layouts resolve; with a null parent the
     * root gets no layout params, but its children keep theirs.
     */
    private View inflate(int layout, int... ids) {
        View root = LayoutInflater.from(new ContextThemeWrapper(app, R.style.UnityThemeSelector))
                .inflate(layout, null);
        for (int id : ids) {
            // The failure message is the ID's entry name, such as ui_back_button, so a missing
            // view is named rather than given as a number.
            assertNotNull(app.getResources().getResourceEntryName(id), root.findViewById(id));
        }
        return root;
    }

    @Test
    public void startsWithTheManifestsLabelIconBannerAndTheme() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(R.class.getPackage().getName(), app.getPackageName());
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        // loadLabel resolves labelRes through the package manager, so this confirms the label
        // resolves to the app_name text.
        assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    }

    @Test
    public void everyFieldOfBothRClassesNamesItsOwnResource() throws Exception {
        Resources res = app.getResources();
        // The library's R is checked too, and its IDs are expected to resolve under the app's own
        // package name.
        for (Class<?> r : new Class<?>[] {R.class, vr.gvr.platform.unity.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field field : type.getFields()) {
                    int id = field.getInt(null);
                    String name = type.getSimpleName() + "/" + field.getName();
                    // For the field app_name of class string, the expected name is the app
                    // package, a colon, then string/app_name.
                    assertEquals(name, app.getPackageName() + ":" + name, res.getResourceName(id));
                }
            }
        }
    }

    @Test
    public void vrOverlayLayoutsHoldTheirButtonsAndMarker() {
        // Both overlay variants must carry the same three views.
        for (int layout : new int[] {R.layout.ui_layer, R.layout.ui_layer_with_portrait_support}) {
            View marker = inflate(layout, R.id.ui_back_button, R.id.ui_settings_icon, R.id.ui_alignment_marker)
                    .findViewById(R.id.ui_alignment_marker);
            // The marker's width must equal alignment_marker_thickness converted to pixels.
            assertEquals(app.getResources().getDimensionPixelSize(R.dimen.alignment_marker_thickness),
                    marker.getLayoutParams().width);
        }
        // No IDs are required here; the inflated root itself must be an ImageButton.
        assertTrue(inflate(R.layout.back_button) instanceof ImageButton);
    }

    @Test
    public void transitionViewHoldsItsFramesAndTexts() {
        View root = inflate(R.layout.transition_view, R.id.transition_frame, R.id.back_button,
                R.id.transition_top_frame, R.id.transition_icon, R.id.transition_text, R.id.transition_bottom_frame,
                R.id.transition_question_text, R.id.divider, R.id.transition_switch_action);
        assertEquals(app.getString(R.string.switch_viewer_action),
                ((TextView) root.findViewById(R.id.transition_switch_action)).getText().toString());
    }

    @Test
    public void setupDialogShowsItsTextsUnderTheCardboardTheme() {
        // setup() takes the activity through create, start and resume, so the dialog has a window
        // to show in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.CardboardDialogTheme)
                .setTitle(R.string.dialog_title)
                .setMessage(R.string.dialog_message_setup)
                .setPositiveButton(R.string.setup_button, null)
                .setNegativeButton(R.string.cancel_button, null)
                .show();
        assertEquals(app.getString(R.string.setup_button),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // isFloating follows the theme's windowIsFloating attribute, so CardboardDialogTheme must
        // make the window float.
        assertTrue(dialog.getWindow().isFloating());
    }

    @Test
    public void adVideoLayoutsHoldTheirViews() {
        inflate(R.layout.unityads_button_audio_toggle,
                R.id.unityAdsMuteButtonSpeakerWaves, R.id.unityAdsMuteButtonSpeakerX);
        inflate(R.layout.unityads_button_pause, R.id.unityAdsPauseButton);
        // With no IDs listed, this only checks that the layout inflates without an exception.
        inflate(R.layout.unityads_view_video_paused);
        inflate(R.layout.unityads_view_video_play, R.id.unityAdsVideoView, R.id.unityAdsVideoSkipText,
                R.id.unityAdsVideoBufferingText, R.id.unityAdsVideoCountDown, R.id.unityAdsVideoTimeLeftPrefix,
                R.id.unityAdsVideoTimeLeftText, R.id.unityAdsVideoTimeLeftSuffix, R.id.unityAdsAudioToggleView);
    }
}
