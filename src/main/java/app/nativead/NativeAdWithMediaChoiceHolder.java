package app.nativead;

import databinding.NativeAdWithMedia5Binding;
import nativeview.NativeAdViewHolder;

/** Holds the views of native_ad_with_media5. */
public final class NativeAdWithMediaChoiceHolder extends NativeAdViewHolder {
    public NativeAdWithMediaChoiceHolder(NativeAdWithMedia5Binding binding) {
        super(binding);
    }
}
