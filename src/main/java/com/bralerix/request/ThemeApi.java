package com.bralerix.request;

import com.bralerix.model.app.ResultData;
import com.google.gson.JsonObject;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The theme server's endpoints. Lists page from 0; without a page the whole list comes. */
public interface ThemeApi {
    @GET("themes/{key}")
    Call<ResultData<ThemeList>> fetchThemes(@Path("key") String key);

    @GET("themes/{key}")
    Call<ResultData<ThemeList>> fetchThemes(@Path("key") String key, @Query("page") int page, @Query("size") int size);

    @GET("theme/{key}")
    Call<ResultData<Theme>> fetchTheme(@Path("key") String key);

    /** data: {"list":[{key, name, thumbUrl, content:{imageUrl}, author:{name}, locked}], hasMore}. */
    @GET("wallpapers")
    Call<ResultData<JsonObject>> fetchWallpapers(@Query("page") int page, @Query("size") int size);

    /** data: {"list":[{title, imgUrl, emoticons:[…]}], hasMore}. */
    @GET("emojis")
    Call<ResultData<JsonObject>> fetchEmojis(@Query("page") int page, @Query("size") int size);
}
