package tasks;

import android.view.View;
import android.view.ViewGroup;

import com.bralerix.plugin.keyboard.Keyboard;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import java.util.List;

import keyboard.preview.KeyboardPreview;

import setup.KeyboardSetupChecker;

/** A task posted by its owner; type picks the work. */
public final class DelayedTask implements Runnable {
    public final Object owner;
    public final int type;

    public DelayedTask(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 2: {
                // KeyboardPreview: press a random key, show its popup above it, hide it later.
                KeyboardPreview preview = (KeyboardPreview) owner;
                preview.popupPending = false;
                List<Keyboard.Key> keys = preview.activeKey.getKeys();
                Keyboard.Key key = keys.get(preview.random.nextInt(keys.size()));
                key.pressed = true;
                preview.popup = key;
                preview.keyboardView.invalidate();
                preview.keyPopup.setText(key.label);
                // The laid-out size: a popup still GONE measures 0.
                ViewGroup.LayoutParams size = preview.keyPopup.getLayoutParams();
                preview.keyPopup.setX(preview.keyboardView.getLeft() + key.x + (key.width - size.width) / 2f);
                preview.keyPopup.setY(preview.keyboardView.getTop() + key.y - size.height / 2f);
                preview.keyPopup.setVisibility(View.VISIBLE);
                preview.handler.postDelayed(preview.hidePopupTask, 200L);
                break;
            }
            case 3: {
                // TryoutKeyboardActivity: checks again whether this app's keyboard is set up.
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) owner;
                activity.getViewModel().state.setValue(!KeyboardSetupChecker.needsSetup(activity));
                break;
            }
            default:
                break;
        }
    }
}
