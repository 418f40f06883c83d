package custom;

import theme.ThemeInfo;

/**
 * A DIY theme. ThemeManager keeps the saved ones as JSON (Gson) in the app's files, so fields added
 * here are stored with it; images it does not carry come from the built-in theme.
 */
public class CustomTheme extends ThemeInfo {
}
