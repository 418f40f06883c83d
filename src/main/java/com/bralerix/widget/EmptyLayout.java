/*
 * After onCreate, holds three stacked children: the layout's first child as content, then the
 * inflated empty view and a centred spinner, both starting hidden. Each setter flips one of them.
 * The setters do nothing before onCreate, and only real changes of the empty view reach the
 * lifecycle.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ikeyboard.theme.love.you.emoji.R;

/**
 * Wraps its content child and switches between content, empty and loading states. The empty view
 * (empty_layout_empty: empty_title, empty_btn) and the loading view are added by onCreate.
 */
public class EmptyLayout extends FrameLayout {

    /** Told when the empty view is made, shown and hidden. */
    public interface EmptyLifeCycle {
        void onCreateEmptyView(View container);

        void onShow();

        void onHide();
    }

    private EmptyLifeCycle lifeCycle;
    private View contentView;
    private View emptyView;
    private View loadingView;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyLifeCycle(EmptyLifeCycle lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    /**
     * Call this once the content child is child 0. Set the lifecycle first, because
     * onCreateEmptyView is only called from here.
     */
    public void onCreate() {
        contentView = getChildAt(0);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout_empty, this, false);
        emptyView.setVisibility(GONE);
        // Added after the content, so FrameLayout draws it above; the spinner, added last, sits on
        // top of both.
        addView(emptyView);
        loadingView = new ProgressBar(getContext());
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        if (lifeCycle != null) {
            lifeCycle.onCreateEmptyView(emptyView);
        }
    }

    public void setContentVisible(boolean visible) {
        if (contentView != null) {
            contentView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setEmptyVisible(boolean visible) {
        // Example: the empty view starts GONE, so setEmptyVisible(false) returns here without
        // onHide, while setEmptyVisible(true) shows it and calls onShow once.
        if (emptyView == null || (emptyView.getVisibility() == VISIBLE) == visible) {
            return;
        }
        emptyView.setVisibility(visible ? VISIBLE : GONE);
        if (lifeCycle != null) {
            if (visible) {
                lifeCycle.onShow();
            } else {
                lifeCycle.onHide();
            }
        }
    }

    public void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
