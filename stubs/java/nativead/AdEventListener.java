package nativead;

/**
 * Stand-in for the ad services' listener: hears a placement's events, all no-ops by default.
 */
public abstract class AdEventListener {

    public void onAdLoaded(String oid) {
    }

    public void onAdError(String oid) {
    }

    public void onRewardEarned(String oid) {
    }
}
