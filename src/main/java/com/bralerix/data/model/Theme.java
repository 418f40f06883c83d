package com.bralerix.data.model;

import android.text.TextUtils;

import com.bralerix.model.app.Item;

/** A theme as the lists show it: its ids, name and thumbnail. */
public final class Theme {

    private final String key;
    private final String packageName;
    private final String name;
    private final String thumbUrl;

    public Theme(String key, String packageName, String name, String thumbUrl) {
        this.key = key;
        this.packageName = packageName;
        this.name = name;
        this.thumbUrl = thumbUrl;
    }

    /** From the server's theme; the compressed preview is the thumbnail when there is one. */
    public static Theme from(com.kika.kikaguide.moduleBussiness.theme.model.Theme theme) {
        String thumb = TextUtils.isEmpty(theme.previewCompress) ? theme.preview : theme.previewCompress;
        return new Theme(theme.key, theme.pkg_name, theme.name, thumb);
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    /** The detail screen's argument. */
    public Item getItem() {
        return new Item(key, packageName);
    }
}
