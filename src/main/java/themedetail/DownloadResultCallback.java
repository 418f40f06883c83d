/*
 * Moves on to openTryoutKeyboard only for RESULT_OK. Any other code, such as RESULT_CANCELED from
 * a back press, does nothing and leaves the detail activity as it was.
 */
package themedetail;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

/** Keyboard set-up done (RESULT_OK): on to the keyboard try-out. */
public final class DownloadResultCallback implements ActivityResultCallback<ActivityResult> {
    private final ThemeDetailActivity activity;

    public DownloadResultCallback(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.openTryoutKeyboard();
        }
    }
}
