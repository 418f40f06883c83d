/*
 * Ad view holder for the native_ad_without_media binding. Unlike the media holders, it implements
 * NativeAdViewHolder directly and does not extend NativeAdWithMediaHolder.
 */
package app.nativead;

import android.view.View;

import databinding.NativeAdWithoutMediaBinding;
import nativeview.NativeAdViewHolder;

/** Holds the views of native_ad_without_media. */
public final class NativeAdWithoutMediaHolder implements NativeAdViewHolder {
    private final NativeAdWithoutMediaBinding binding;

    public NativeAdWithoutMediaHolder(NativeAdWithoutMediaBinding binding) {
        this.binding = binding;
    }

    @Override
    public View getRoot() {
        return binding.getRoot();
    }
}
