/*
 * Describes a native ad layout by returning R.layout.max_native6 as its layout and R.id.mediaView
 * as its media view. Every preparation, binding and lifecycle hook has an empty body.
 */
package app.nativead;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.love.you.emoji.R;

import maxad.MaxNativeAdLayout;

public final class MaxNativeLayoutSix implements MaxNativeAdLayout {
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
        return R.layout.max_native6;
    }

    @Override
    public final int getMediaViewId() {
        // This id must name a view inside max_native6 for the media lookup to succeed.
        return R.id.mediaView;
    }

}
