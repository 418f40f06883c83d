package nativeview;

import android.view.ViewGroup;
import android.widget.ImageView;

/** Builds the view of a native ad placement; the ad layer adds the holder's root to the slot. */
public interface NativeAdViewFactory {
    NativeAdViewHolder createViewHolder(ViewGroup parent);

    ImageView.ScaleType getScaleType();

    void onViewCreated();

    void onAdBound();

    void onAdImpression();

    void onViewRecycled();

    void onAdClicked();
}
