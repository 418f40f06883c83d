package theme;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A keyboard theme the store can show and apply. key identifies it: a package name, or the key of
 * a DIY theme. Lookups by name return null when the theme has no such image or colour.
 */
public abstract class ThemeInfo {
    public String name;
    public String key;
    /** theme.properties of an archive or pack theme: name and colours (#RRGGBB). */
    protected transient Properties properties;

    public Drawable getDrawable(String name) {
        return null;
    }

    public Drawable getIcon() {
        return getDrawable("icon");
    }

    public Integer getColor(String name) {
        String value = properties == null ? null : properties.getProperty(name);
        return value == null ? null : Color.parseColor(value);
    }

    public Typeface getTypeface() {
        return null;
    }

    public Uri getVideoUri() {
        return null;
    }

    protected final void loadProperties(InputStream in) throws IOException {
        try (InputStream stream = in) {
            properties = new Properties();
            properties.load(stream);
        }
        name = properties.getProperty("name", key);
    }
}
