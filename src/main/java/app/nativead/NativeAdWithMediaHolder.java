package app.nativead;

import android.view.View;

import databinding.NativeAdWithMediaBinding;
import nativeview.NativeAdViewHolder;

/** Holds the views of native_ad_with_media; the other media layouts' holders share it. */
public class NativeAdWithMediaHolder implements NativeAdViewHolder {
    private final NativeAdWithMediaBinding binding;

    public NativeAdWithMediaHolder(NativeAdWithMediaBinding binding) {
        this.binding = binding;
    }

    @Override
    public View getRoot() {
        return binding.getRoot();
    }
}
