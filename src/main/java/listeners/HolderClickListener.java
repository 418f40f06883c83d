package listeners;

import android.view.View;

import wallpaper.ui.PreviewHolder;

/** A click on a view of a row holder; the type says which action of the holder runs. */
public final class HolderClickListener implements View.OnClickListener {
    private final Object owner;
    private final int type;

    public HolderClickListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 1: // the wallpaper preview row's action (apply or unlock)
                ((PreviewHolder) owner).onAction.invoke();
                break;
        }
    }
}
