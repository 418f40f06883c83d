package com.bralerix.plugin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text button; its layouts give it a ripple background. */
public class RippleTextView extends AppCompatTextView {
    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
