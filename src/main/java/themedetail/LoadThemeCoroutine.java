/*
 * Runs as a coroutine body that marks the status LOADING, enqueues one fetchTheme request for the
 * key and returns Unit at once, so it finishes before the reply arrives. The callback then either
 * hands the theme to onThemeLoaded, which works out the real status, or posts a string resource to
 * error. Server and other errors share the load-error message, while I/O failures get the network
 * message.
 */
package themedetail;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.ikeyboard.theme.love.you.emoji.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import retrofit2.Response;

/** Loads the theme with this key from the server into the view model. */
public final class LoadThemeCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ThemeDetailViewModel viewModel;
    private final String key;

    public LoadThemeCoroutine(ThemeDetailViewModel viewModel, String key, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // LOADING holds until onThemeLoaded calls refresh; on any failure status stays LOADING and
        // only error changes.
        viewModel.status.setValue(DownloadStatus.LOADING);
        RequestManager.getInstance().getThemeApi().fetchTheme(key).enqueue(new RequestManager.Callback<Theme>() {
            @Override
            public void onSuccess(Response<ResultData<Theme>> response, Theme theme) {
                viewModel.onThemeLoaded(theme);
            }

            @Override
            public void onServerError(Response<ResultData<Theme>> response, String message) {
                // setValue must run on the main thread, so these callbacks are expected to arrive
                // there.
                viewModel.error.setValue(R.string.theme_detail_load_error);
            }

            @Override
            public void onError(RequestManager.Error error, String message) {
                viewModel.error.setValue(R.string.theme_detail_load_error);
            }

            @Override
            public void onNetworkError(IOException e) {
                viewModel.error.setValue(R.string.connection_error_network);
            }
        });
        return Unit.INSTANCE;
    }
}
