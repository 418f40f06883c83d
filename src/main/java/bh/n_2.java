package bh;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** The gallery's apply button listener (kind 4, its only use): hands true to its handler. */
public final class n_2 implements View.OnClickListener {
    public final Function1<Boolean, ?> owner;

    public n_2(Function1<Boolean, ?> owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.invoke(Boolean.TRUE);
    }
}
