package com.bralerix.plugin.keyboard;

import android.content.Context;

/** The preview's key layout, read by the platform keyboard from a keyboard XML. */
public class Keyboard extends android.inputmethodservice.Keyboard {
    public Keyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }
}
