package app.nativead;

import databinding.NativeAdWithMedia3Binding;
import nativeview.NativeAdViewHolder;

/** Holds the views of native_ad_with_media3. */
public final class NativeAdWithMediaGroupHolder extends NativeAdViewHolder {
    public NativeAdWithMediaGroupHolder(NativeAdWithMedia3Binding binding) {
        super(binding);
    }
}
