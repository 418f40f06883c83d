package nativeview;

import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Builds the view of a native ad placement and hears the ad's lifecycle.
 */
public interface NativeAdViewFactory {

    NativeAdViewHolder createViewHolder(ViewGroup parent);

    ImageView.ScaleType getScaleType();

    void onViewCreated();

    void onAdBound();

    void onAdImpression();

    void onViewRecycled();

    void onAdClicked();
}
