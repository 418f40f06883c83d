/*
 * Reacts to each chosen key-press animation by replacing the state list animator on every letter
 * key of the preview holder. Any nonzero value installs the same shrink-on-press animator, and
 * zero removes it.
 */
package observer;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.StateListAnimator;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** The key-press animation: a pressed preview key shrinks and springs back; 0 is none. */
public final class ButtonAnimationObserver implements Observer<Integer> {

    private final DiyThemeSaveActivity activity;

    public ButtonAnimationObserver(DiyThemeSaveActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer animation) {
        for (View key : activity.getMPreviewHolder().keys) {
            StateListAnimator animator = null;
            // Every nonzero value is treated alike, so 1 and 2 give the same effect.
            if (animation != 0) {
                animator = new StateListAnimator();
                animator.addState(new int[] {android.R.attr.state_pressed}, scale(key, 0.85f));
                // The empty state set matches any state. Because the first matching state wins, it
                // must come after pressed; it then returns the key to full scale on release.
                animator.addState(new int[0], scale(key, 1f));
            }
            key.setStateListAnimator(animator);
        }
    }

    /**
     * Animates both axes together from the key's current scale to the given factor.
     */
    private static ObjectAnimator scale(View key, float to) {
        return ObjectAnimator.ofPropertyValuesHolder(key,
                PropertyValuesHolder.ofFloat(View.SCALE_X, to), PropertyValuesHolder.ofFloat(View.SCALE_Y, to));
    }
}
