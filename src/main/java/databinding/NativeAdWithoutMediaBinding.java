/*
 * Holds the views of the native ad layout without media, all handed in already found, so callers
 * reach the title, body, call-to-action and icon views through final fields; getRoot returns the
 * NativeAdView passed as rootView.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/** Views of native_ad_without_media, whose root NativeAdView is also its adView. */
public final class NativeAdWithoutMediaBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, while adView is a public field;
     * nothing here checks that the two arguments are the same view.
     */
    private final NativeAdView rootView;
    public final NativeAdView adView;
    public final TextView bodyTV;
    public final TextView ctaTV;
    public final ImageView iconIV;
    public final TextView titleTV;

    public NativeAdWithoutMediaBinding(NativeAdView rootView, NativeAdView adView, TextView bodyTV, TextView ctaTV,
            ImageView iconIV, TextView titleTV) {
        this.rootView = rootView;
        this.adView = adView;
        this.bodyTV = bodyTV;
        this.ctaTV = ctaTV;
        this.iconIV = iconIV;
        this.titleTV = titleTV;
    }

    @Override
    public NativeAdView getRoot() {
        return rootView;
    }
}
