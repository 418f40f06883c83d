/*
 * Binds native_ad_with_media4, whose root is a plain FrameLayout. It passes the shared ad views to
 * NativeAdWithMediaBinding and keeps adFrame as its one extra field.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Views of native_ad_with_media4, whose root FrameLayout is also its adFrame. */
public final class NativeAdWithMedia4Binding extends NativeAdWithMediaBinding {
    public final FrameLayout adFrame;

    /**
     * adFrame is the fifth parameter, between adIcon and adTitle; it is not passed to super and is
     * kept only here.
     */
    public NativeAdWithMedia4Binding(FrameLayout rootView, AppCompatButton adButton, AppCompatTextView adDesc,
            AppCompatImageView adIcon, FrameLayout adFrame, AppCompatTextView adTitle, NativeAdView container,
            MediaView mediaView) {
        super(rootView, adButton, adDesc, adIcon, adTitle, container, mediaView);
        this.adFrame = adFrame;
    }
}
