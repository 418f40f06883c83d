package com.bralerix.data.model;

/** A theme card row. */
public final class ThemeItem implements Item {

    public static final Companion Companion = new Companion();
    private static final ThemeItem EMPTY = new ThemeItem(new Theme("", "", "", null));

    private final Theme theme;

    public ThemeItem(Theme theme) {
        this.theme = theme;
    }

    public Theme getTheme() {
        return theme;
    }

    public static final class Companion {
        /** The placeholder shown before the themes arrive. */
        public ThemeItem getEMPTY() {
            return EMPTY;
        }
    }
}
