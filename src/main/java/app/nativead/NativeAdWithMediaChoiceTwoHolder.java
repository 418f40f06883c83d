/*
 * Ad view holder for the native_ad_with_media6 binding; all behaviour is inherited from
 * NativeAdWithMediaHolder.
 */
package app.nativead;

import databinding.NativeAdWithMedia6Binding;

/** Holds the views of native_ad_with_media6. */
public final class NativeAdWithMediaChoiceTwoHolder extends NativeAdWithMediaHolder {
    public NativeAdWithMediaChoiceTwoHolder(NativeAdWithMedia6Binding binding) {
        super(binding);
    }
}
