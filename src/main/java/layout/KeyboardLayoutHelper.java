package layout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the soft keyboard opens or closes, from how much of the screen the
 * window still shows after each layout of rootView.
 */
public final class KeyboardLayoutHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface Listener {
        void onKeyboardOpened();

        void onKeyboardClosed();
    }

    public final View rootView;
    public final List<Listener> listeners = new ArrayList<>();
    private final int screenHeight;
    private boolean open;

    public KeyboardLayoutHelper(View rootView, int screenHeight) {
        this.rootView = rootView;
        this.screenHeight = screenHeight;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // A keyboard covers well over a quarter of the screen; bars and cut-outs less.
        boolean nowOpen = screenHeight - visible.bottom > screenHeight / 4;
        if (nowOpen != open) {
            open = nowOpen;
            for (Listener listener : listeners) {
                if (nowOpen) {
                    listener.onKeyboardOpened();
                } else {
                    listener.onKeyboardClosed();
                }
            }
        }
    }
}
