package com.bralerix.ui.tryout;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;


import theme.ThemeManager;

/** A result callback of its owner; type picks the work. */
public final class KeyboardSetupResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Object owner;
    public final int type;

    public KeyboardSetupResultCallback(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (type) {
            case 1:
                // TryoutKeyboardActivity: the keyboard set-up is done, so apply the tried theme when
                // it is not the current one, as a start with the keyboard set up does, and open it.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    TryoutKeyboardActivity activity = (TryoutKeyboardActivity) owner;
                    if (!activity.packageName.isEmpty() && !ThemeManager.Holder.INSTANCE.isThemeInstalled(activity.packageName)) {
                        activity.checkThemeInstalled();
                    }
                    activity.ensureKeyboardEnabled();
                }
                break;
            default:
                break;
        }
    }
}
