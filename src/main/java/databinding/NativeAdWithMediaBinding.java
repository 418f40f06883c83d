/*
 * Holds the views of a native ad layout with media: a NativeAdView container, a media view, title,
 * description, icon and button, each set once in the constructor. The numbered subclasses reuse
 * this constructor and getRoot.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Views of native_ad_with_media; the other media layouts share this shape. */
public class NativeAdWithMediaBinding implements ViewBinding {
    /**
     * Private, so subclasses reach the root only through getRoot, typed as FrameLayout whatever
     * subclass passed it.
     */
    private final FrameLayout rootView;
    public final AppCompatButton adButton;
    public final AppCompatTextView adDesc;
    public final AppCompatImageView adIcon;
    public final AppCompatTextView adTitle;
    public final NativeAdView container;
    public final MediaView mediaView;

    /**
     * Each argument, null included, is stored as given, with no checks.
     */
    public NativeAdWithMediaBinding(FrameLayout rootView, AppCompatButton adButton, AppCompatTextView adDesc,
            AppCompatImageView adIcon, AppCompatTextView adTitle, NativeAdView container, MediaView mediaView) {
        this.rootView = rootView;
        this.adButton = adButton;
        this.adDesc = adDesc;
        this.adIcon = adIcon;
        this.adTitle = adTitle;
        this.container = container;
        this.mediaView = mediaView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
