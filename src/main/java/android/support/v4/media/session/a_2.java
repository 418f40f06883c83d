package android.support.v4.media.session;

import com.bralerix.plugin.manager.App;

/** Size helper: dp to whole pixels on this screen. */
public final class a_2 {
    public static int a(float dp) {
        return Math.round(dp * App.getContext().getResources().getDisplayMetrics().density);
    }
}
