package com.bralerix.data.model;

import ads.Ad;
import ads.AdManager;

/**
 * A row that shows the native ad of a placement.
 */
public final class NativeAdItem implements Item {
    private final String placement;

    public NativeAdItem(String placement) {
        this.placement = placement;
    }

    public Ad getAd() {
        return AdManager.INSTANCE.getAd(placement);
    }
}
