package setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.manager.App;

/** The keyboard's settings in preferences: key sound on or off, and its volume (0 to 1). */
public final class SettingService {

    public static final String PREFS = "settings";

    public float getSoundVolume() {
        return prefs().getFloat("sound_volume", 0.5f);
    }

    public void setSoundEnabled(boolean enabled) {
        prefs().edit().putBoolean("sound_enabled", enabled).apply();
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
