/*
 * Runs work picked by type when a view is clicked: type 3 starts keyboard set-up for a
 * TryoutKeyboardActivity owner through its activityLauncher, with the intent built from
 * BundleHelper's set-up bundle, and any other type does nothing. Owner and type are fixed at
 * construction.
 */
package com.bralerix.ui.tryout;

import android.view.View;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;

import extras.BundleHelper;

import launch.LauncherUtils;

/** A click listener of its owner; type picks the work. */
public final class ActivateClickListener implements View.OnClickListener {
    public final Object owner;
    public final int type;

    public ActivateClickListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        // With type 3 the owner must be a TryoutKeyboardActivity, or the cast below throws a
        // ClassCastException.
        switch (type) {
            case 3: {
                // TryoutKeyboardActivity's activate button: keyboard set-up, its result to KeyboardSetupResultCallback.
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) owner;
                LauncherUtils.launch(activity.activityLauncher,
                        SetupKeyboardActivity.FACTORY.createIntent(activity, BundleHelper.createSetupBundle()));
                break;
            }
            default:
                break;
        }
    }
}
