/*
 * Describes the banner-style native ad layout by returning R.layout.max_native_banner as its
 * layout. It returns no media view id, and every preparation, binding and lifecycle hook has an
 * empty body.
 */
package app.nativead;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.love.you.emoji.R;

import maxad.MaxNativeAdLayout;

public final class MaxNativeBannerLayout implements MaxNativeAdLayout {

    /**
     * The hooks from here through onAdDestroyed do nothing, so calling them in any order has no
     * effect.
     */
    @Override
    public final void prepareLayout() {
    }

    @Override
    @IdRes
    public final void bindTitleViewId() {
    }

    @Override
    public final void bindCallToAction() {
    }

    @Override
    @IdRes
    public final void bindIconViewId() {
    }

    @Override
    public final void onAdRendered() {
    }

    @Override
    public final void onAdDestroyed() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.max_native_banner;
    }

    @Override
    @IdRes
    public final int getMediaViewId() {
        // Returns -1 instead of an R.id value, unlike the sibling layouts, which all return
        // R.id.mediaView.
        return -1;
    }
}
