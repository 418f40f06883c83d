/*
 * Creates the holder for a native ad card by inflating R.layout.native_ad_with_media5 and
 * checking, in a fixed order, that each required child view is present. The found views are
 * wrapped in a NativeAdWithMedia5Binding, which is handed to NativeAdWithMediaChoiceHolder. If any
 * view is absent, creation stops with a NullPointerException that names it. The other factory
 * hooks are empty, and the scale type is always CENTER_CROP.
 */
package app.nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.love.you.emoji.R;

import databinding.NativeAdWithMedia5Binding;
import nativeview.NativeAdViewFactory;
import nativeview.NativeAdViewHolder;

public final class NativeAdWithMediaChoiceFactory implements NativeAdViewFactory {
    @Override
    public final NativeAdViewHolder createViewHolder(ViewGroup parent) {
        // Inflates with attachToRoot set to false, so the view gets layout params from parent but
        // is not added to it. Attaching the view is left to whoever receives the holder.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_with_media5, parent, false);
        // Before each lookup, i is set to that lookup's id, so a failed check leaves i naming
        // exactly the missing view. For example, if ad_icon is absent, i equals R.id.ad_icon when
        // control falls through to the throw.
        int i = R.id.ad_button;
        AppCompatButton button = ViewBindings.findChildViewById(inflate, R.id.ad_button);
        if (button != null) {
            i = R.id.adChoice;
            // The ad-choice view only has to exist: it is neither stored nor passed to the
            // binding.
            if (ViewBindings.findChildViewById(inflate, R.id.adChoice) != null) {
                i = R.id.ad_desc;
                AppCompatTextView desc = ViewBindings.findChildViewById(inflate, R.id.ad_desc);
                if (desc != null) {
                    i = R.id.ad_icon;
                    AppCompatImageView icon = ViewBindings.findChildViewById(inflate, R.id.ad_icon);
                    if (icon != null) {
                        // The inflated root must be a CardView. Any other root type fails here
                        // with a ClassCastException, not the missing-view message.
                        CardView root = (CardView) inflate;
                        i = R.id.ad_title;
                        AppCompatTextView title = ViewBindings.findChildViewById(inflate, R.id.ad_title);
                        if (title != null) {
                            i = R.id.container;
                            NativeAdView container = ViewBindings.findChildViewById(inflate, R.id.container);
                            if (container != null) {
                                i = R.id.mediaGroup;
                                // mediaGroup and rlAd are required to exist, but neither is among
                                // the binding's constructor arguments.
                                ConstraintLayout mediaGroup = ViewBindings.findChildViewById(inflate, R.id.mediaGroup);
                                if (mediaGroup != null) {
                                    i = R.id.media_view;
                                    MediaView mediaView = ViewBindings.findChildViewById(inflate, R.id.media_view);
                                    if (mediaView != null) {
                                        i = R.id.rlAd;
                                        RelativeLayout rlAd = ViewBindings.findChildViewById(inflate, R.id.rlAd);
                                        if (rlAd != null) {
                                            NativeAdWithMedia5Binding binding = new NativeAdWithMedia5Binding(root, button, desc, icon, title, container, mediaView);
                                            return new NativeAdWithMediaChoiceHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns i into a
        // "package:id/name" string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final ImageView.ScaleType getScaleType() {
        // CENTER_CROP scales an image uniformly until it fills the view and crops whatever
        // overflows.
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
