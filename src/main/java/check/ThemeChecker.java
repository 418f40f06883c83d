package check;

import android.content.Context;

import setup.KeyboardSetupChecker;

/**
 * Which keyboard theme the user sees when typing.
 */
public final class ThemeChecker {

    /**
     * True while this app's keyboard is not the chosen input method: typing then shows another
     * keyboard in its default theme, so there is no theme of this app to apply or show.
     */
    public static boolean isDefaultTheme(Context context) {
        return !KeyboardSetupChecker.isDefault(context);
    }

    private ThemeChecker() {
    }
}
