package com.android.inputmethod.latin.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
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

    /** Enabling in the settings, then choosing in the picker, finishes with RESULT_OK. */
    @Test
    public void enableThenChooseGivesOk() {
        ActivityController<SetupKeyboardActivity> c = Robolectric.buildActivity(SetupKeyboardActivity.class,
                SetupKeyboardActivity.FACTORY.createIntent(RuntimeEnvironment.getApplication(), null)).setup();
        SetupKeyboardActivity activity = c.get();
        activity.findViewById(com.ikeyboard.theme.love.you.emoji.R.id.btnEnable).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        String pkg = activity.getPackageName();
        ShadowInputMethodManager imm = shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(pkg, pkg + ".Ime", "ime", null)));
        c.pause().resume();
        assertFalse(activity.isFinishing());

        activity.findViewById(com.ikeyboard.theme.love.you.emoji.R.id.btnChoose).performClick();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, pkg + "/.Ime");
        c.windowFocusChanged(false).windowFocusChanged(true);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void backWithoutSetupCancels() {
        SetupKeyboardActivity activity = Robolectric.setupActivity(SetupKeyboardActivity.class);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
