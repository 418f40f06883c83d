package com.bralerix.data.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** One page of a theme server list (wallpapers, emoji packs) and whether more follow. */
public final class PageList<T> {
    public ArrayList<T> list;
    public boolean hasMore;

    public static <T> PageList<T> from(JsonObject data, Class<T> type) {
        return new Gson().fromJson(data, TypeToken.getParameterized(PageList.class, type).getType());
    }
}
