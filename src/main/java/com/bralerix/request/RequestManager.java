package com.bralerix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bralerix.model.app.ResultData;
import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.love.you.emoji.R;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one way to the theme server. The server's address is a setting (SharedPreferences
 * "settings", key "server_url"); getInstance() rebuilds the client when it has changed.
 */
public final class RequestManager {
    private static RequestManager instance;

    private final String baseUrl;
    private final ThemeApi themeApi;

    private RequestManager(String baseUrl) {
        this.baseUrl = baseUrl;
        // Callbacks run on the main thread, as retrofit does on Android (it tells the VM by name).
        themeApi = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(ThemeApi.class);
    }

    public static synchronized RequestManager getInstance() {
        Context context = App.getContext();
        String url = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("server_url", context.getString(R.string.server_url));
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new RequestManager(url);
        }
        return instance;
    }

    public static void setBaseUrl(Context context, String url) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("server_url", url).apply();
    }

    public ThemeApi getThemeApi() {
        return themeApi;
    }

    /** Why an answer could not be used. */
    public enum Error { EMPTY_BODY, BAD_DATA }

    /**
     * Sorts a server answer: success with its data; an HTTP error or errorCode≠0 is a server
     * error; a missing or unreadable body an error; an IOException a network error.
     */
    public abstract static class Callback<T> implements retrofit2.Callback<ResultData<T>> {
        public abstract void onSuccess(Response<ResultData<T>> response, T data);

        public abstract void onServerError(Response<ResultData<T>> response, String message);

        public abstract void onError(Error error, String message);

        public abstract void onNetworkError(IOException e);

        @Override
        public void onResponse(Call<ResultData<T>> call, Response<ResultData<T>> response) {
            ResultData<T> body = response.body();
            if (!response.isSuccessful()) {
                onServerError(response, response.message());
            } else if (body == null) {
                onError(Error.EMPTY_BODY, "empty body");
            } else if (body.errorCode != 0) {
                onServerError(response, body.errorMsg);
            } else {
                onSuccess(response, body.data);
            }
        }

        @Override
        public void onFailure(Call<ResultData<T>> call, Throwable t) {
            if (t instanceof IOException) {
                onNetworkError((IOException) t);
            } else {
                onError(Error.BAD_DATA, String.valueOf(t.getMessage()));
            }
        }
    }
}
