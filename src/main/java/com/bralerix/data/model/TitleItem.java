/*
 * Holds the fixed text of one section title row, read back unchanged through getTitle.
 */
package com.bralerix.data.model;

/**
 * A section title row.
 */
public final class TitleItem implements Item {
    private final String title;

    public TitleItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
