package clicks;

import android.app.Activity;
import android.view.View;

/** Closes the screen. */
public final class CloseClickListener implements View.OnClickListener {
    private final Activity activity;

    /** which: the call site's tag, not needed here. */
    public CloseClickListener(Activity activity, int which) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
