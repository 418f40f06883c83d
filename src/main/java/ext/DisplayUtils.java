package ext;

import com.bralerix.plugin.manager.App;

/** Size helper: dp to whole pixels on this screen. */
public final class DisplayUtils {
    public static int dpToPx(float dp) {
        return Math.round(dp * App.getContext().getResources().getDisplayMetrics().density);
    }
}
