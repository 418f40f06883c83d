/*
 * Handles the theme list request started by ThemeListFragment.loadThemes and turns each outcome
 * into an EmptyLayout state. Errors, server errors and empty bodies go through
 * ThemeListFragment.showMessage with a text. A successful list fills the fragment's adapter with
 * thumbs and shows the content. Success and network-error handling first return early when the
 * fragment has no activity, the activity is finishing, or the fragment is detached or not added,
 * so no view or resource is touched after the screen is gone.
 */
package theme.store;

import android.app.Activity;
import android.text.TextUtils;

import com.ikeyboard.theme.love.you.emoji.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.plugin.manager.App;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.widget.EmptyLayout;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Response;

import theme.ThemeManager;

import thumb.ThemeThumbAdapter;

import util.PackageUtils;

public final class ThemeListCallback extends RequestManager.Callback {

    public final ThemeListFragment fragment;

    public ThemeListCallback(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(RequestManager.Error error, String message) {
        ThemeListFragment.showMessage(fragment, message);
    }

    @Override
    public void onServerError(Response response, String message) {
        // The server's message is ignored and a fixed text is shown instead.
        ThemeListFragment.showMessage(fragment, "Server Error!");
    }

    @Override
    public void onSuccess(Response response, Object data) {
        if (fragment.getActivity() == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        if ((activity != null && activity.isFinishing()) || fragment.isDetached() || !fragment.isAdded()) {
            return;
        }
        // A null response, a null body, a null data list or a null themeList all fall through to
        // the empty_data message at the end.
        ResultData body = response != null ? (ResultData) response.body() : null;
        if (body != null) {
            ThemeList list = (ThemeList) body.data;
            if (list != null && list.themeList != null) {
                if (!fragment.isDetached() && fragment.isAdded()) {
                    EmptyLayout layout = fragment.emptyLayout;
                    if (layout != null) {
                        layout.setContentVisible(true);
                    }
                    if (layout != null) {
                        layout.setEmptyVisible(false);
                    }
                    if (layout != null) {
                        layout.setLoadingVisible(false);
                    }

                    ArrayList<SingleCategoryThemeThumb> themeDataList = new ArrayList<>();
                    int size = list.themeList.size();
                    int i = 0;
                    while (i < size) {
                        Theme theme = list.themeList.get(i);
                        // Installed and local themes are dropped while more than eight remain; the
                        // next theme moves into index i.
                        if (size > 8 && (PackageUtils.isInstalled(App.getContext(), theme.pkg_name)
                                || ThemeManager.Holder.INSTANCE.isLocalTheme(theme.pkg_name))) {
                            // For example, with ten themes whose first three are installed, the
                            // first two are removed (size goes 10, 9, 8). The third is then kept
                            // because size is no longer above eight.
                            list.themeList.remove(i);
                            size--;
                            continue;
                        }
                        String previewUrl = theme.preview;
                        // The compressed preview is used whenever it is non-empty; otherwise the
                        // plain preview is used.
                        if (!TextUtils.isEmpty(theme.previewCompress)) {
                            previewUrl = theme.previewCompress;
                        }
                        // i counts only kept themes, so the last argument alternates true, false,
                        // true across the kept thumbs in order, starting with true.
                        SingleCategoryThemeThumb thumb = new SingleCategoryThemeThumb(previewUrl, "GET",
                                theme.pkg_name, theme.download_url, theme.key, theme.name, i % 2 == 0);
                        themeDataList.add(thumb);
                        i++;
                    }
                    ThemeThumbAdapter adapter = fragment.adapter;
                    // Without an adapter, the content state has already been shown but its items
                    // stay as they were.
                    if (adapter == null) {
                        return;
                    }
                    // The adapter's items are replaced as a whole, not merged, so a second success
                    // shows only the newest list.
                    adapter.items.clear();
                    adapter.items.addAll(themeDataList);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
        String message = fragment.getString(R.string.empty_data);
        ThemeListFragment.showMessage(fragment, message);
    }

    @Override
    public void onNetworkError(IOException e) {
        if (fragment.getActivity() == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        // A context is also required here because getString resolves the resource through it.
        if ((activity != null && activity.isFinishing()) || fragment.isDetached() || !fragment.isAdded()
                || fragment.getContext() == null) {
            return;
        }
        String message = fragment.getString(R.string.server_error_text);
        ThemeListFragment.showMessage(fragment, message);
    }
}
