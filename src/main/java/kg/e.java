package kg;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

/** A result callback of its owner; type picks the work. */
public final class e implements ActivityResultCallback<ActivityResult> {
    public final Object owner;
    public final int type;

    public e(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (type) {
            case 1:
                // TryoutKeyboardActivity: the keyboard set-up is done, so open the keyboard.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    ((TryoutKeyboardActivity) owner).ensureKeyboardEnabled();
                }
                break;
            default:
                break;
        }
    }
}
