package com.bralerix.data.model;

/**
 * One row of a list with several row types: its type and its text.
 */
public class Multiple {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_MESSAGE = 1;

    public final int itemType;
    public final String content;

    public Multiple(int itemType, String content) {
        this.itemType = itemType;
        this.content = content;
    }
}
