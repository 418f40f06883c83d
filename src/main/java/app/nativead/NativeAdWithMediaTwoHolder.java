/*
 * Ad view holder for the native_ad_with_media2 binding; all behaviour is inherited from
 * NativeAdWithMediaHolder.
 */
package app.nativead;

import databinding.NativeAdWithMedia2Binding;

/** Holds the views of native_ad_with_media2. */
public final class NativeAdWithMediaTwoHolder extends NativeAdWithMediaHolder {
    public NativeAdWithMediaTwoHolder(NativeAdWithMedia2Binding binding) {
        super(binding);
    }
}
