package app.nativead;

import databinding.NativeAdWithoutMediaBinding;
import nativeview.NativeAdViewHolder;

/** Holds the views of native_ad_without_media. */
public final class NativeAdWithoutMediaHolder extends NativeAdViewHolder {
    public NativeAdWithoutMediaHolder(NativeAdWithoutMediaBinding binding) {
        super(binding);
    }
}
