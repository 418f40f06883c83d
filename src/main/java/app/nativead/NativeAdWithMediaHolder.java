package app.nativead;

import databinding.NativeAdWithMediaBinding;
import nativeview.NativeAdViewHolder;

/** Holds the views of native_ad_with_media. */
public final class NativeAdWithMediaHolder extends NativeAdViewHolder {
    public NativeAdWithMediaHolder(NativeAdWithMediaBinding binding) {
        super(binding);
    }
}
