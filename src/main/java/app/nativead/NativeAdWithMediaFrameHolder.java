package app.nativead;

import databinding.NativeAdWithMedia4Binding;
import nativeview.NativeAdViewHolder;

/** Holds the views of native_ad_with_media4. */
public final class NativeAdWithMediaFrameHolder extends NativeAdViewHolder {
    public NativeAdWithMediaFrameHolder(NativeAdWithMedia4Binding binding) {
        super(binding);
    }
}
