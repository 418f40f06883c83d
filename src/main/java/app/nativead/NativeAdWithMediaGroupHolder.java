/*
 * Ad view holder for the native_ad_with_media3 binding; all behaviour is inherited from
 * NativeAdWithMediaHolder.
 */
package app.nativead;

import databinding.NativeAdWithMedia3Binding;

/** Holds the views of native_ad_with_media3. */
public final class NativeAdWithMediaGroupHolder extends NativeAdWithMediaHolder {
    public NativeAdWithMediaGroupHolder(NativeAdWithMedia3Binding binding) {
        super(binding);
    }
}
