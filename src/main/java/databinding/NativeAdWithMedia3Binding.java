/*
 * Binds native_ad_with_media3 around a CardView root. It keeps no field of its own and hands all
 * views to NativeAdWithMediaBinding, whose FrameLayout parameter takes the card as a subclass.
 */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Views of native_ad_with_media3. */
public final class NativeAdWithMedia3Binding extends NativeAdWithMediaBinding {
    public NativeAdWithMedia3Binding(CardView rootView, AppCompatButton adButton, AppCompatTextView adDesc,
            AppCompatImageView adIcon, AppCompatTextView adTitle, NativeAdView container, MediaView mediaView) {
        // Through the inherited getRoot, callers see this card as a FrameLayout.
        super(rootView, adButton, adDesc, adIcon, adTitle, container, mediaView);
    }
}
