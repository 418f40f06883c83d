package theme.adapter;

import android.view.View;

/**
 * Listener of the progress dialog's blocking view: having a listener makes the view take the taps
 * meant for what lies under it (the ad); there is nothing else to do.
 */
public final class ClickHandler implements View.OnClickListener {

    /** owner and which: the call site's dialog and tag, not needed here. */
    public ClickHandler(Object owner, int which) {
    }

    @Override
    public void onClick(View view) {
    }
}
