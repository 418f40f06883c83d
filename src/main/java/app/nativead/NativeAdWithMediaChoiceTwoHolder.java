package app.nativead;

import databinding.NativeAdWithMedia6Binding;
import nativeview.NativeAdViewHolder;

/** Holds the views of native_ad_with_media6. */
public final class NativeAdWithMediaChoiceTwoHolder extends NativeAdViewHolder {
    public NativeAdWithMediaChoiceTwoHolder(NativeAdWithMedia6Binding binding) {
        super(binding);
    }
}
