/*
 * Keeps one counter in the private "prefs" file and reads it with a default of 0.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: how many times a keyboard theme was tried out.
 */
public final class PrefHelper {
    private static final String KEY_COUNT = "tryout_count";

    public static int getCount(Context context) {
        return prefs(context).getInt(KEY_COUNT, 0);
    }

    public static void increaseCount(Context context) {
        // Read and write are separate steps: from 0 the first call stores 1, written
        // asynchronously by apply.
        prefs(context).edit().putInt(KEY_COUNT, getCount(context) + 1).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    private PrefHelper() {
    }
}
