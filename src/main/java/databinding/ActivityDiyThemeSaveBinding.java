/*
 * Holds the views of the DIY-theme save screen, each handed in once through the constructor and
 * kept in a final field, so the set never changes after construction. The root ConstraintLayout
 * stays private and is reached only through getRoot.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RoundFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of layout activity_diy_theme_save. */
public final class ActivityDiyThemeSaveBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final FrameLayout adContainer;
    public final View bgAdView;
    public final FloatingActionButton fabKeyboardPreviewSwitch;
    public final AppCompatImageView ivDiyThemeSaveClose;
    public final ProgressBar loadingIV;
    /**
     * Holds a ThemePreviewBinding rather than a View, so the preview's views are reached through
     * it.
     */
    public final ThemePreviewBinding themePreview;
    /**
     * A RoundFrameLayout, so the preview it wraps is clipped to rounded corners.
     */
    public final RoundFrameLayout themePreviewLayout;
    public final AppCompatTextView tvAdUnlock;
    public final AppCompatTextView tvDiyThemeSaveApply;
    public final View viewActionDivider;

    /**
     * Each argument, null included, is stored exactly as given, with no checks.
     */
    public ActivityDiyThemeSaveBinding(ConstraintLayout rootView, FrameLayout adContainer, View bgAdView,
            FloatingActionButton fabKeyboardPreviewSwitch, AppCompatImageView ivDiyThemeSaveClose,
            ProgressBar loadingIV, ThemePreviewBinding themePreview, RoundFrameLayout themePreviewLayout,
            AppCompatTextView tvAdUnlock, AppCompatTextView tvDiyThemeSaveApply, View viewActionDivider) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bgAdView = bgAdView;
        this.fabKeyboardPreviewSwitch = fabKeyboardPreviewSwitch;
        this.ivDiyThemeSaveClose = ivDiyThemeSaveClose;
        this.loadingIV = loadingIV;
        this.themePreview = themePreview;
        this.themePreviewLayout = themePreviewLayout;
        this.tvAdUnlock = tvAdUnlock;
        this.tvDiyThemeSaveApply = tvDiyThemeSaveApply;
        this.viewActionDivider = viewActionDivider;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, which Java allows for overrides,
     * so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
