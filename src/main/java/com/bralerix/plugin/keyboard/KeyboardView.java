/*
 * Draws every key itself, using the key images, label colour and typeface that setKeyboardTheme
 * takes from a KeyboardTheme. onDraw does not call the platform drawing and returns early until a
 * normal key image and a keyboard are set, so nothing shows before then. setKeyboardTheme stores
 * the values and invalidates the view. The next onDraw then paints each key of the current
 * keyboard at its position, offset by the view's padding.
 */
package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * The platform keyboard view, its keys painted from a KeyboardTheme: key images (pressed or
 * normal), label colour and typeface.
 */
public class KeyboardView extends android.inputmethodservice.KeyboardView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable keyNormal;
    private Drawable keyPressed;

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setKeyboardTheme(KeyboardTheme theme) {
        keyNormal = theme.getDrawable("keyboard_key_normal");
        keyPressed = theme.getDrawable("keyboard_key_pressed");
        paint.setColor(theme.getColor("keyTextColor"));
        Typeface typeface = theme.getTypeface();
        // A theme without its own typeface falls back to the normal default.
        paint.setTypeface(typeface != null ? typeface : Typeface.defaultFromStyle(Typeface.NORMAL));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (keyNormal == null || getKeyboard() == null) {
            return;
        }
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            int left = getPaddingLeft() + key.x;
            int top = getPaddingTop() + key.y;
            Drawable background = key.pressed ? keyPressed : keyNormal;
            background.setBounds(left, top, left + key.width, top + key.height);
            background.draw(canvas);
            if (key.label != null) {
                // The label is sized at 45% of the key height, for example 36 px for an 80 px key.
                paint.setTextSize(key.height * 0.45f);
                // The ascent is negative, so (height - ascent - descent) / 2 places the middle of
                // the glyphs at the middle of the key.
                float baseline = top + (key.height - paint.ascent() - paint.descent()) / 2f;
                canvas.drawText(key.label.toString(), left + key.width / 2f, baseline, paint);
            }
        }
    }
}
