/*
 * Sets or clears a translucent white ripple as the foreground of each preview letter key whenever
 * the effect changes. Below API 23 nothing happens, because View.setForeground only exists from
 * API 23 on.
 */
package observer;

import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import custom.CustomTheme;

/** The key-press effect: a ripple over each pressed preview key; type 0 is no effect. */
public final class ButtonEffectObserver implements Observer<CustomTheme.ButtonEffect> {

    private final DiyThemeSaveActivity activity;

    public ButtonEffectObserver(DiyThemeSaveActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onChanged(CustomTheme.ButtonEffect effect) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        for (View key : activity.getMPreviewHolder().keys) {
            // Each key gets its own drawable, since a drawable holds per-view state. Every nonzero
            // type gives the same ripple.
            key.setForeground(effect.type == 0 ? null
                    : new RippleDrawable(ColorStateList.valueOf(0x66FFFFFF), null, null));
        }
    }
}
