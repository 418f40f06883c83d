/*
 * Gives each letter key and the space key a fresh rounded GradientDrawable filled with the colour.
 * The corner radius is 4 dp in pixels, for example 12 px at density 3.
 */
package style;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import preview.KeyboardPreviewHolder;

/** The key style: the letter keys and space drawn as rounded keys of the theme's key colour. */
public final class KeyStyleObserver implements Observer<Integer> {

    private final DiyThemeSaveActivity activity;

    public KeyStyleObserver(DiyThemeSaveActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer color) {
        KeyboardPreviewHolder holder = activity.getMPreviewHolder();
        float radius = 4 * activity.getResources().getDisplayMetrics().density;
        for (TextView key : holder.keysAndSpace) {
            // A separate drawable per key keeps alpha changes apart. Each new shape starts fully
            // opaque, so an opacity set earlier is lost until it is applied again.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(color);
            shape.setCornerRadius(radius);
            key.setBackground(shape);
        }
    }
}
