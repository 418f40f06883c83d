package app.home;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Once the keyboard set-up screen reports success, the home screen opens the try-out.
 */
public final class SetupResultCallback implements ActivityResultCallback<ActivityResult> {
    public final KeyboardHomeFragment fragment;

    public SetupResultCallback(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            fragment.openTryoutKeyboard();
        }
    }
}
