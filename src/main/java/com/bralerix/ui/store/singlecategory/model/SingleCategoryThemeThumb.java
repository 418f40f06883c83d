package com.bralerix.ui.store.singlecategory.model;

/** One cell of a store list: preview, button text, the theme's ids, and whether it is the left column. */
public final class SingleCategoryThemeThumb {

    public final String previewUrl;
    public final String buttonText;
    public final String packageName;
    public final String key;
    public final String name;
    public final boolean left;

    public SingleCategoryThemeThumb(String previewUrl, String buttonText, String packageName, String downloadUrl,
            String key, String name, boolean left) {
        this.previewUrl = previewUrl;
        this.buttonText = buttonText;
        this.packageName = packageName;
        this.key = key;
        this.name = name;
        this.left = left;
    }
}
