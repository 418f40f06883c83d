/*
 * Creates the holder for a native ad without a media view by inflating
 * R.layout.native_ad_without_media. It then checks for the body, call-to-action, icon and title
 * views in that order. They are wrapped in a NativeAdWithoutMediaBinding inside a
 * NativeAdWithoutMediaHolder, and a missing view raises a NullPointerException naming it. The
 * lifecycle hooks are empty, and the scale type is CENTER_CROP.
 */
package app.nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.love.you.emoji.R;

import databinding.NativeAdWithoutMediaBinding;
import nativeview.NativeAdViewFactory;
import nativeview.NativeAdViewHolder;

public final class NativeAdWithoutMediaFactory implements NativeAdViewFactory {
    @Override
    public final NativeAdViewHolder createViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_without_media, parent, false);
        // The root itself must be a NativeAdView. The cast runs before any child check, so a wrong
        // root type fails with ClassCastException first.
        NativeAdView root = (NativeAdView) inflate;
        // i holds the id of the current lookup so the throw can name it. For example, a missing
        // ctaTV leaves i at R.id.ctaTV.
        int i = R.id.bodyTV;
        TextView bodyTV = ViewBindings.findChildViewById(inflate, R.id.bodyTV);
        if (bodyTV != null) {
            i = R.id.ctaTV;
            TextView ctaTV = ViewBindings.findChildViewById(inflate, R.id.ctaTV);
            if (ctaTV != null) {
                i = R.id.iconIV;
                ImageView iconIV = ViewBindings.findChildViewById(inflate, R.id.iconIV);
                if (iconIV != null) {
                    i = R.id.titleTV;
                    TextView titleTV = ViewBindings.findChildViewById(inflate, R.id.titleTV);
                    if (titleTV != null) {
                        // root fills the first two constructor arguments, followed by the body,
                        // call-to-action, icon and title views.
                        NativeAdWithoutMediaBinding binding = new NativeAdWithoutMediaBinding(root, root, bodyTV, ctaTV, iconIV, titleTV);
                        return new NativeAdWithoutMediaHolder(binding);
                    }
                }
            }
        }
        // Only reached when a lookup returned null; the message shows i as "package:id/name".
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_CROP;
    }

    /**
     * These callbacks are empty, so calling them in any order has no effect for this layout.
     */
    @Override
    public final void onViewCreated() {
    }

    @Override
    public final void onAdBound() {
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onViewRecycled() {
    }

    @Override
    public final void onAdClicked() {
    }

}
