/*
 * Holds one theme's server fields as public values; with only String and int fields, a whole Theme
 * serializes, as in an Intent extra.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import java.io.Serializable;

/** One theme as the server describes it. */
public class Theme implements Serializable {
    public String key;
    public String pkg_name;
    public String name;
    public String description;
    public String preview;
    public String previewCompress;
    public String icon;
    public String download_url;
    public int downloadCount;
}
