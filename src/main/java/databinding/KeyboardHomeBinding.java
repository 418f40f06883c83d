/*
 * Keeps the keyboard home fragment's views in final fields, filled once by the constructor. The
 * CoordinatorLayout root is public and is also returned by getRoot.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of fragment_keyboard_home.
 */
public final class KeyboardHomeBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    /**
     * Typed as KeyboardPreviewView, so callers can use its own methods without a cast.
     */
    public final KeyboardPreviewView keyboardContainer;
    public final AppBarLayout appActionBar;
    public final AppCompatImageView appMore;
    public final RippleTextView applyV;
    public final AppCompatImageView bgIV;
    public final AppCompatImageView diyFloatAction;
    public final FrameLayout stripeView;
    public final TabLayout tabLayout;
    public final FrameLayout toolBar;
    public final ViewPager2 viewPager2;

    /**
     * Arguments are stored in order with no checks. Several share a type (AppCompatImageView for
     * appMore, bgIV and diyFloatAction; FrameLayout for stripeView and toolBar), so a swapped
     * argument still compiles but binds the wrong view.
     */
    public KeyboardHomeBinding(CoordinatorLayout rootView, KeyboardPreviewView keyboardContainer,
            AppBarLayout appActionBar, AppCompatImageView appMore, RippleTextView applyV, AppCompatImageView bgIV,
            AppCompatImageView diyFloatAction, FrameLayout stripeView, TabLayout tabLayout, FrameLayout toolBar,
            ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.keyboardContainer = keyboardContainer;
        this.appActionBar = appActionBar;
        this.appMore = appMore;
        this.applyV = applyV;
        this.bgIV = bgIV;
        this.diyFloatAction = diyFloatAction;
        this.stripeView = stripeView;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.viewPager2 = viewPager2;
    }

    /**
     * Returns the CoordinatorLayout type, which is narrower than ViewBinding's View.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
