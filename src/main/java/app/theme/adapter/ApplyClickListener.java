package app.theme.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** The gallery's apply button listener (kind 4, its only use): hands true to its handler. */
public final class ApplyClickListener implements View.OnClickListener {
    public final Function1<Boolean, ?> owner;

    public ApplyClickListener(Function1<Boolean, ?> owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.invoke(Boolean.TRUE);
    }
}
