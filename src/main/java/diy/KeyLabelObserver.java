package diy;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import java.util.List;

/**
 * The preview's hint labels on the top key row: kind 1 shows or hides them (a Boolean), kind 0
 * sets their text (a String, one character a key).
 */
public final class KeyLabelObserver implements Observer<Object> {

    private final DiyThemeSaveActivity activity;
    private final int kind;

    public KeyLabelObserver(DiyThemeSaveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        List<TextView> tags = activity.getMPreviewHolder().tags;
        for (int i = 0; i < tags.size(); i++) {
            if (kind == 1) {
                tags.get(i).setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
            } else {
                String labels = (String) value;
                tags.get(i).setText(i < labels.length() ? labels.substring(i, i + 1) : "");
            }
        }
    }
}
