package diy;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Back from keyboard set-up: once it succeeded, the apply button's work is done again. */
public final class SetupResultCallback implements ActivityResultCallback<ActivityResult> {

    private final DiyThemeSaveActivity activity;

    public SetupResultCallback(DiyThemeSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.onClick(activity.getBinding().tvDiyThemeSaveApply);
        }
    }
}
