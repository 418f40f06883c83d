/*
 * Keeps the views of one keyboard preview item: the preview itself, the apply button and the
 * stripe frame, with the ConstraintLayout root returned by getRoot.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

/** View binding of preview_keyboard_item. */
public final class PreviewKeyboardItemBinding implements ViewBinding {
    /**
     * Public here, unlike some other bindings, so the root can be read either directly or through
     * getRoot.
     */
    public final ConstraintLayout rootView;
    public final KeyboardPreviewView keyboardContainer;
    public final RippleTextView applyV;
    public final FrameLayout stripeView;

    /**
     * Stores the references only, with no lookups and no null checks, so a null argument leaves a
     * null field.
     */
    public PreviewKeyboardItemBinding(ConstraintLayout rootView, KeyboardPreviewView keyboardContainer,
            RippleTextView applyV, FrameLayout stripeView) {
        this.rootView = rootView;
        this.keyboardContainer = keyboardContainer;
        this.applyV = applyV;
        this.stripeView = stripeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
