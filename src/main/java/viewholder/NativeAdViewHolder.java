/*
 * Inflates native_ad_item and, when bound, asks AdManager to show the ad's placement inside the
 * row's root view.
 */
package viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.love.you.emoji.R;

import android.widget.FrameLayout;

import ads.Ad;
import ads.AdManager;

/**
 * Shows a native ad placement in its container.
 */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public NativeAdViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Ad ad) {
        // This cast needs the root of native_ad_item to be a FrameLayout. The two trailing
        // arguments are passed as null.
        AdManager.INSTANCE.showNativeAd((FrameLayout) itemView, ad.placement, null, null);
    }

    public static final class Companion {
        public NativeAdViewHolder create(ViewGroup parent) {
            return new NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_item, parent, false));
        }
    }
}
