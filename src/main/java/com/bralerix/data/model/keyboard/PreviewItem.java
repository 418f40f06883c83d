package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Item;

/** The gallery's live keyboard preview row, showing the theme of this package. */
public final class PreviewItem implements Item {

    private final String packageName;

    public PreviewItem(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
