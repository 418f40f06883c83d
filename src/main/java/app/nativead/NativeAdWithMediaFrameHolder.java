/*
 * Ad view holder for the native_ad_with_media4 binding; all behaviour is inherited from
 * NativeAdWithMediaHolder.
 */
package app.nativead;

import databinding.NativeAdWithMedia4Binding;

/** Holds the views of native_ad_with_media4. */
public final class NativeAdWithMediaFrameHolder extends NativeAdWithMediaHolder {
    public NativeAdWithMediaFrameHolder(NativeAdWithMedia4Binding binding) {
        super(binding);
    }
}
