package launch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Launches an intent for a result; a screen that cannot be started is logged, not thrown.
 */
public final class LauncherUtils {

    public static void launch(ActivityResultLauncher<Intent> launcher, Intent intent) {
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("LauncherUtils", "no activity for " + intent, e);
        }
    }

    private LauncherUtils() {
    }
}
