package ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import maxad.MaxNativeAdLayout;
import nativeview.NativeAdViewFactory;
import nativeview.NativeAdViewHolder;

/**
 * Stand-in for the ad services: loads nothing from a network. A load makes a placement's ad
 * ready, and a native placement shows the view of the factory or MAX layout registered under it.
 */
public final class AdManager {

    public static final AdManager INSTANCE = new AdManager();

    private final Map<String, NativeAdViewFactory> factories = new HashMap<>();
    private final Map<String, MaxNativeAdLayout> maxLayouts = new HashMap<>();
    private final Map<String, Ad> ads = new HashMap<>();

    public void register(String placement, NativeAdViewFactory factory) {
        factories.put(placement, factory);
    }

    public void register(String placement, MaxNativeAdLayout layout) {
        maxLayouts.put(placement, layout);
    }

    /** The placement's ad, made on first use; it shows only once loaded. */
    public Ad getAd(String placement) {
        Ad ad = ads.get(placement);
        if (ad == null) {
            ad = new Ad(placement);
            ads.put(placement, ad);
        }
        return ad;
    }

    public void loadAd(Activity activity, String placement, Object extra) {
        getAd(placement).load();
    }

    public void preloadNativeAd(Activity activity, String placement, Object extra) {
        loadAd(activity, placement, extra);
    }

    /** Fills container with the view registered under the placement. */
    public void showNativeAd(ViewGroup container, String placement, Object extra, Activity activity) {
        NativeAdViewFactory factory = factories.get(placement);
        MaxNativeAdLayout maxLayout = maxLayouts.get(placement);
        if (factory != null) {
            NativeAdViewHolder holder = factory.createViewHolder(container);
            factory.onViewCreated();
            container.removeAllViews();
            container.addView(holder.getRoot());
            factory.onAdBound();
        } else if (maxLayout != null) {
            maxLayout.prepareLayout();
            container.removeAllViews();
            LayoutInflater.from(container.getContext()).inflate(maxLayout.getLayoutId(), container, true);
            maxLayout.onAdRendered();
        }
    }

    public void showAd(ViewGroup container, String placement, Object extra, Activity activity) {
        showNativeAd(container, placement, extra, activity);
    }

    public void bindAd(ViewGroup container, String placement, Object extra, Activity activity) {
        showNativeAd(container, placement, extra, activity);
    }
}
