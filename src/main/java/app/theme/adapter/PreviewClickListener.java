package app.theme.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Small click listeners merged into one class; kind picks the job. 8: the gallery's keyboard
 * preview, which hands false (not the apply button) to its handler.
 * Kind 6 (the home screen's fragmentCallback) is attached nowhere, so it has no case.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public PreviewClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        switch (kind) {
            case 8:
                ((Function1<Boolean, ?>) owner).invoke(Boolean.FALSE);
                break;
        }
    }
}
