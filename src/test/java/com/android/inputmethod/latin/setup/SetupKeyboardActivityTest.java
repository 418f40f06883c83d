/*
 * Exercises the keyboard setup screen through its two steps: enabling the app's input method in
 * system settings, then choosing it as the default, after which the screen finishes with
 * RESULT_OK; pressing back before that finishes with RESULT_CANCELED. The test plays the system's
 * part by writing the enabled list into the shadow input method manager and the default id into
 * secure settings, then replaying the lifecycle and focus events the screen reacts to. Two public
 * static helpers build the app's InputMethodInfo from its manifest and mark it both enabled and
 * default, so other tests can reuse them.
 */
package com.android.inputmethod.latin.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SetupKeyboardActivityTest {

    /** This app's keyboard as the platform reads it from the manifest. */
    public static InputMethodInfo keyboard(Context context) throws Exception {
        // Resolving the input method service action limited to this package finds the service the
        // manifest declares; GET_META_DATA keeps its meta-data, which InputMethodInfo reads.
        Intent intent = new Intent(InputMethod.SERVICE_INTERFACE).setPackage(context.getPackageName());
        return new InputMethodInfo(context, context.getPackageManager().resolveService(intent, PackageManager.GET_META_DATA));
    }

    /** This app's keyboard enabled and chosen. */
    public static void setUpKeyboard(Context context) throws Exception {
        // Enabled alone is not enough for a fully set-up keyboard; the default id below completes
        // it.
        InputMethodInfo keyboard = keyboard(context);
        shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(keyboard));
        // The default input method is stored as the info's id string.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, keyboard.getId());
    }

    /** Enabling in the settings, then choosing in the picker, finishes with RESULT_OK. */
    @Test
    public void enableThenChooseGivesOk() throws Exception {
        // Launched with the screen's own intent factory and a null second argument, then taken
        // through create, start and resume.
        ActivityController<SetupKeyboardActivity> c = Robolectric.buildActivity(SetupKeyboardActivity.class,
                SetupKeyboardActivity.FACTORY.createIntent(RuntimeEnvironment.getApplication(), null)).setup();
        SetupKeyboardActivity activity = c.get();
        activity.findViewById(com.ikeyboard.theme.love.you.emoji.R.id.btnEnable).performClick();
        // The enable button must open the system input method settings page.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        ShadowInputMethodManager imm = shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        InputMethodInfo keyboard = keyboard(activity);
        // Stands for the user enabling the keyboard while away in settings.
        imm.setEnabledInputMethodInfoList(Collections.singletonList(keyboard));
        // Pausing then resuming is the return from settings; the keyboard is now enabled but not
        // yet default, so the screen must stay open.
        c.pause().resume();
        assertFalse(activity.isFinishing());

        activity.findViewById(com.ikeyboard.theme.love.you.emoji.R.id.btnChoose).performClick();
        // Choosing happens in a system picker, so the test writes the default directly after the
        // click.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, keyboard.getId());
        // Losing then regaining window focus is how the picker closing reaches the screen; with
        // the keyboard enabled and default it finishes.
        c.windowFocusChanged(false).windowFocusChanged(true);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void backWithoutSetupCancels() {
        SetupKeyboardActivity activity = Robolectric.setupActivity(SetupKeyboardActivity.class);
        // Back goes through the dispatcher, so it reaches whatever callback the screen registered
        // there.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
