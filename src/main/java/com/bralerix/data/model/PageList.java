package com.bralerix.data.model;

import java.util.ArrayList;

/** One page of a theme server list (wallpapers, emoji packs) and whether more follow. */
public final class PageList<T> {
    public ArrayList<T> list;
    public boolean hasMore;
}
