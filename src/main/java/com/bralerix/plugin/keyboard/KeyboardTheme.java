package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import theme.ThemeInfo;
import theme.ThemeManager;

/**
 * The typeface, drawables and colours of one package's theme, by name. What the theme does not
 * carry comes from the built-in theme, which ships them all.
 */
public final class KeyboardTheme {
    public final ThemeInfo theme;
    private final ThemeInfo builtIn;

    public KeyboardTheme(Context context, String packageName) {
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        builtIn = manager.getApkTheme(context.getPackageName());
        ThemeInfo found = manager.findTheme(packageName);
        theme = found != null ? found : builtIn;
    }

    public Typeface getTypeface() {
        return theme.getTypeface();
    }

    public Drawable getDrawable(String name) {
        Drawable drawable = theme.getDrawable(name);
        return drawable != null ? drawable : builtIn.getDrawable(name);
    }

    public int getColor(String name) {
        Integer color = theme.getColor(name);
        return color != null ? color : builtIn.getColor(name);
    }
}
