package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nativead.AdEventListener;

/**
 * Stand-in for one ad placement of the ad services: a load completes on the main looper, a shown
 * ad is used up, and a shown rewarded ad reports its reward to its listeners.
 */
public final class Ad {

    public final String placement;
    private final List<AdEventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean loading;
    private boolean loaded;

    Ad(String placement) {
        this.placement = placement;
    }

    void load() {
        if (loading || loaded) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            loaded = true;
            for (AdEventListener listener : listeners) {
                listener.onAdLoaded(placement);
            }
        });
    }

    public boolean isLoaded(Object extra) {
        return loaded;
    }

    public boolean isLoading(Object extra) {
        return loading;
    }

    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (placement.contains("rewarded")) {
            for (AdEventListener listener : listeners) {
                listener.onRewardEarned(placement);
            }
        }
    }

    public void addListener(AdEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AdEventListener listener) {
        listeners.remove(listener);
    }
}
