/*
 * Sets the activity window's status bar to the tryout toolbar colour resource, which ContextCompat
 * resolves for the activity's configuration.
 */
package screen;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.love.you.emoji.R;

public final class SystemBarHelper {

    /** Colours the status bar like the screen's toolbar. */
    public static void apply(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.tryout_toolbar_color));
    }

    private SystemBarHelper() {
    }
}
