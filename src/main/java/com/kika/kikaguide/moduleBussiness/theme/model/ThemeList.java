package com.kika.kikaguide.moduleBussiness.theme.model;

import java.util.List;

/** One page of a theme list. */
public class ThemeList {
    public List<Theme> themeList;
    public boolean hasMore;
}
