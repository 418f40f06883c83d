package diy;

/** The web address of the DIY theme's background; null when it is the user's own picture. */
public final class BackgroundUrlHolder {

    public static String url;

    private BackgroundUrlHolder() {
    }
}
