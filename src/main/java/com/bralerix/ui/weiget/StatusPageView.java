/*
 * Inflates status_page_view into itself at construction. showLoading and showError each make the
 * page visible and show exactly one of the spinner and the error block, and hide takes the whole
 * page away.
 */
package com.bralerix.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ikeyboard.theme.love.you.emoji.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Covers a list while its first page loads or after a load failed; the retry text calls the
 * retry listener.
 */
public class StatusPageView extends FrameLayout {

    private Function0<Unit> retryListener;

    public StatusPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.status_page_view, this, true);
        // The listener is read at click time, so it may be set after construction; with none set,
        // a tap does nothing.
        findViewById(R.id.statusRetry).setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.invoke();
            }
        });
    }

    public void setRetryListener(Function0<Unit> listener) {
        retryListener = listener;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        findViewById(R.id.statusProgress).setVisibility(VISIBLE);
        findViewById(R.id.statusError).setVisibility(GONE);
    }

    public void showError(String message) {
        setVisibility(VISIBLE);
        findViewById(R.id.statusProgress).setVisibility(GONE);
        findViewById(R.id.statusError).setVisibility(VISIBLE);
        ((TextView) findViewById(R.id.statusMessage)).setText(message);
    }

    /**
     * Only the page is hidden; the inner spinner and error block keep their visibility until the
     * next show call.
     */
    public void hide() {
        setVisibility(GONE);
    }
}
