/*
 * Holds the views of the keyboard try-out screen: the keyboard preview, the ad and preview frames,
 * the test input field, a list, the toolbar and the activate text. Its root is a ConstraintLayout
 * reached through getRoot.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.ui.tryout.TryToolBarLayout;

/**
 * Views of layout tryout_keyboard_activity. bgIV, flActivate, inputView and stripeView are
 * required by the inflater but read by no one, so they are not kept.
 */
public final class TryoutKeyboardActivityBinding implements ViewBinding {
    /**
     * Private, so it is read through getRoot. The separate rootLayout field is public.
     */
    private final ConstraintLayout root;
    public final KeyboardPreviewView keyboardContainer;
    public final FrameLayout adContainer;
    public final AppCompatEditText etKeyboardTry;
    public final FrameLayout flPreview;
    public final RecyclerView recyclerList;
    /**
     * Kept apart from root, and nothing checks how the two relate.
     */
    public final ConstraintLayout rootLayout;
    public final TryToolBarLayout toolBar;
    public final AppCompatTextView tvActivate;

    /**
     * The constructor takes thirteen views in a fixed order and keeps nine. Several neighbours
     * share a type, for example the FrameLayouts adContainer, flActivate and flPreview. Swapped
     * arguments therefore compile and bind the wrong frame without error.
     */
    public TryoutKeyboardActivityBinding(ConstraintLayout root, KeyboardPreviewView keyboardContainer,
            FrameLayout adContainer, AppCompatImageView bgIV, AppCompatEditText etKeyboardTry,
            FrameLayout flActivate, FrameLayout flPreview, View inputView, RecyclerView recyclerList,
            ConstraintLayout rootLayout, FrameLayout stripeView, TryToolBarLayout toolBar,
            AppCompatTextView tvActivate) {
        this.root = root;
        this.keyboardContainer = keyboardContainer;
        this.adContainer = adContainer;
        this.etKeyboardTry = etKeyboardTry;
        this.flPreview = flPreview;
        this.recyclerList = recyclerList;
        this.rootLayout = rootLayout;
        this.toolBar = toolBar;
        this.tvActivate = tvActivate;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
