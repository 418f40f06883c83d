/*
 * Sets the colour, an ARGB int, on every preview label. It replaces any colour state list the
 * labels had with this single colour.
 */
package style;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** The text colour of every label of the preview. */
public final class TextColorObserver implements Observer<Integer> {

    private final DiyThemeSaveActivity activity;

    public TextColorObserver(DiyThemeSaveActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer color) {
        for (TextView label : activity.getMPreviewHolder().labels) {
            label.setTextColor(color);
        }
    }
}
