/*
 * Ad view holder for the native_ad_with_media5 binding; all behaviour is inherited from
 * NativeAdWithMediaHolder.
 */
package app.nativead;

import databinding.NativeAdWithMedia5Binding;

/** Holds the views of native_ad_with_media5. */
public final class NativeAdWithMediaChoiceHolder extends NativeAdWithMediaHolder {
    public NativeAdWithMediaChoiceHolder(NativeAdWithMedia5Binding binding) {
        super(binding);
    }
}
