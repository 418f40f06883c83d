package com.bralerix.ui.tryout;

import android.view.View;

import com.bralerix.ui.tryout.TryToolBarLayout;

/** A click listener of its owner; type picks the work. */
public final class BackClickListener implements View.OnClickListener {
    public final Object owner;
    public final int type;

    public BackClickListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 6: {
                // TryToolBarLayout's back arrow: the screen's navigation listener, once set.
                TryToolBarLayout toolBar = (TryToolBarLayout) owner;
                if (toolBar.navigationListener != null) {
                    toolBar.navigationListener.invoke();
                }
                break;
            }
            default:
                break;
        }
    }
}
