package analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

/**
 * The one analytics reporter. No analytics service is reachable, so each event is written to the
 * log with its category, action and params.
 */
public final class Analytics {

    public static final String TAG = "Analytics";

    /** Params of one event. */
    public static final class Extra {
        public final Bundle bundle = new Bundle();

        public Extra put(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        @Override
        public String toString() {
            StringBuilder out = new StringBuilder("{");
            for (String key : new TreeSet<>(bundle.keySet())) {
                out.append(out.length() > 1 ? ", " : "").append(key).append('=').append(bundle.get(key));
            }
            return out.append('}').toString();
        }
    }

    /** The params every event starts with. */
    public static Extra newExtra(Context context) {
        return new Extra().put("pkg", context.getPackageName());
    }

    public static void logEvent(Context context, String category, String action, Extra extra) {
        Log.i(TAG, category + "/" + action + " " + extra);
    }

    private Analytics() {
    }
}
