package style;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** The key opacity (0 to 100): how much of the letter keys' and space's background shows. */
public final class OpacityObserver implements Observer<Integer> {

    private final DiyThemeSaveActivity activity;

    public OpacityObserver(DiyThemeSaveActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer opacity) {
        for (TextView key : activity.getMPreviewHolder().keysAndSpace) {
            if (key.getBackground() != null) key.getBackground().mutate().setAlpha(opacity * 255 / 100);
        }
    }
}
