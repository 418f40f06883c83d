/*
 * Resolves the family name to a normal-style Typeface once and sets that one instance on every
 * preview label. A null family gives the platform's default font.
 */
package style;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** The font: every label of the preview in the theme's typeface family. */
public final class FontObserver implements Observer<String> {

    private final DiyThemeSaveActivity activity;

    public FontObserver(DiyThemeSaveActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String family) {
        Typeface typeface = Typeface.create(family, Typeface.NORMAL);
        for (TextView label : activity.getMPreviewHolder().labels) {
            label.setTypeface(typeface);
        }
    }
}
