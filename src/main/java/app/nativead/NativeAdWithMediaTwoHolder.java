package app.nativead;

import databinding.NativeAdWithMedia2Binding;
import nativeview.NativeAdViewHolder;

/** Holds the views of native_ad_with_media2. */
public final class NativeAdWithMediaTwoHolder extends NativeAdViewHolder {
    public NativeAdWithMediaTwoHolder(NativeAdWithMedia2Binding binding) {
        super(binding);
    }
}
