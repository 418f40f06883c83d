package custom;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import com.bralerix.plugin.manager.App;

import java.io.File;

import theme.ThemeInfo;

/**
 * A DIY theme. ThemeManager keeps the saved ones as JSON (Gson) in the app's files, so fields added
 * here are stored with it; images it does not carry come from the built-in theme.
 */
public class CustomTheme extends ThemeInfo {

    /** The key-press effect; type 0 is none. */
    public static class ButtonEffect {
        public int type;
        public int id;
    }

    // The DIY parts; null when the user left one unset.
    /** A web address, or the path of the user's own picture. */
    public String background;
    /** The key colour. */
    public Integer keyStyle;
    /** A typeface family name. */
    public String font;
    public Integer textColor;
    /** Key opacity, 0 to 100. */
    public Integer opacity;
    /** Background blur radius in pixels. */
    public Integer blur;
    /** Path of the key sound file. */
    public String sound;
    /** Whether the hint labels over the top key row show. */
    public Boolean keyHint;
    /** The hint labels, one character a key. */
    public String keyTag;
    public ButtonEffect buttonEffect;
    /** The key-press animation; 0 is none. */
    public Integer buttonAnimation;
    public boolean isSaved;

    /** The keys in keyStyle, set apart like the built-in keys; a background file on the device. */
    @Override
    public Drawable getDrawable(String name) {
        if (keyStyle != null && (name.equals("keyboard_key_normal") || name.equals("keyboard_key_pressed"))) {
            float density = App.getContext().getResources().getDisplayMetrics().density;
            return new InsetDrawable(new ColorDrawable(keyStyle), Math.round(2 * density));
        }
        boolean file = name.equals("keyboard_background") && background != null && new File(background).isFile();
        return file ? Drawable.createFromPath(background) : null;
    }

    @Override
    public Integer getColor(String name) {
        return name.equals("keyTextColor") ? textColor : null;
    }

    @Override
    public Typeface getTypeface() {
        return font == null ? null : Typeface.create(font, Typeface.NORMAL);
    }
}
