/*
 * Wraps a list of theme cards so the whole horizontal row counts as one row.
 */
package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.ThemeItem;

import java.util.List;

/** The gallery's horizontal row of themes. */
public final class CustomizeList implements Item {

    /**
     * Kept as the given reference, not a copy, so the caller's later changes show here.
     */
    private final List<ThemeItem> list;

    public CustomizeList(List<ThemeItem> list) {
        this.list = list;
    }

    public List<ThemeItem> getList() {
        return list;
    }
}
