package custom;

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
}
