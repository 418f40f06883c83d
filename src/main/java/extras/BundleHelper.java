package extras;

import android.os.Bundle;

/**
 * The extras handed to the keyboard set-up screen when this app's own keyboard is set up.
 */
public final class BundleHelper {

    public static Bundle createSetupBundle() {
        Bundle bundle = new Bundle(3);
        bundle.putString("name", "keyboard");
        bundle.putString("key", "keyboard");
        bundle.putString("source", "keyboard");
        return bundle;
    }

    private BundleHelper() {
    }
}
