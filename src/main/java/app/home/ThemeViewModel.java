/*
 * Builds the home gallery's row list one page at a time from the theme API and publishes a fresh
 * copy through themes. loadData is the only entry point: it returns at once while loading is true
 * or after the server reported no more pages. On success addPage appends rows, advances page and
 * clears loading; every failure goes through fail, which clears status and sets error but leaves
 * loading true, so later loadData calls return at once.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.keyboard.CustomizeList;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.model.app.ResultData;
import com.bralerix.plugin.manager.App;
import com.bralerix.request.RequestManager;
import com.ikeyboard.theme.love.you.emoji.R;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import theme.ThemeManager;

/**
 * The gallery's rows for apiKey, page by page: on the first page the keyboard preview, a title, the
 * customize row and a second title; then theme cards with an ad row after every AD_EVERY cards, and
 * a loading row at the end while the server has more.
 */
public final class ThemeViewModel extends ViewModel {
    static final int PAGE_SIZE = 8;
    static final int CUSTOMIZE_COUNT = 4;
    static final int AD_EVERY = 4;

    public final MutableLiveData<List<Item>> themes = new MutableLiveData<>();
    /** True while the first page loads. */
    public final MutableLiveData<Boolean> status = new MutableLiveData<>();
    /** The last load's error message, null after a success. */
    public final MutableLiveData<String> error = new MutableLiveData<>();
    /** A request is out, or the last one failed (retry clears it). */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    public String apiKey;
    private final ArrayList<Item> rows = new ArrayList<>();
    private int page;
    private int cards;
    private boolean hasMore = true;

    public void loadData() {
        if (Boolean.TRUE.equals(loading.getValue()) || !hasMore) {
            return;
        }
        loading.setValue(Boolean.TRUE);
        // True only for the first page, so the screen can show a full-page spinner then and rely
        // on the loading row for later pages.
        status.setValue(page == 0);
        RequestManager.getInstance().getThemeApi().fetchThemes(apiKey, page, PAGE_SIZE)
                .enqueue(new RequestManager.Callback<ThemeList>() {
                    @Override
                    public void onSuccess(Response<ResultData<ThemeList>> response, ThemeList data) {
                        // A reply without a list is handled like an error, showing the empty-data
                        // message, and page is not advanced.
                        if (data == null || data.themeList == null) {
                            fail(App.getContext().getString(R.string.empty_data));
                            return;
                        }
                        addPage(data);
                    }

                    @Override
                    public void onServerError(Response<ResultData<ThemeList>> response, String message) {
                        fail("Server Error!");
                    }

                    @Override
                    public void onError(RequestManager.Error e, String message) {
                        fail(message);
                    }

                    @Override
                    public void onNetworkError(IOException e) {
                        fail(App.getContext().getString(R.string.server_error_text));
                    }
                });
    }

    private void addPage(ThemeList list) {
        // The previous page's loading row is dropped first, so at most one loading row exists and
        // it is always last.
        if (!rows.isEmpty() && rows.get(rows.size() - 1) instanceof LoadingItem) {
            rows.remove(rows.size() - 1);
        }
        int first = 0;
        // The first page gets a header: a preview of the current theme, then up to CUSTOMIZE_COUNT
        // themes taken into the customize row. first records how many were taken so they are not
        // repeated as cards; with 8 themes, 4 go to the row and cards start at index 4.
        if (page == 0) {
            rows.add(new PreviewItem(ThemeManager.Holder.INSTANCE.getCurrentTheme(App.getContext()).key));
            ArrayList<ThemeItem> customize = new ArrayList<>();
            for (; first < Math.min(CUSTOMIZE_COUNT, list.themeList.size()); first++) {
                customize.add(new ThemeItem(Theme.from(list.themeList.get(first))));
            }
            rows.add(new TitleItem(App.getContext().getString(R.string.theme_gallery_customize)));
            rows.add(new CustomizeList(customize));
            rows.add(new TitleItem(App.getContext().getString(R.string.theme_gallery_more)));
        }
        for (int i = first; i < list.themeList.size(); i++) {
            rows.add(new ThemeItem(Theme.from(list.themeList.get(i))));
            // cards counts across pages, so ad spacing survives page breaks. Page 0 with 8 themes
            // adds cards 1 to 4 and an ad after card 4; page 1 adds cards 5 to 12, with ads after
            // cards 8 and 12.
            if (++cards % AD_EVERY == 0) {
                rows.add(new NativeAdItem("native"));
            }
        }
        // When the server reports no more, no loading row is added and loadData stops sending
        // requests.
        hasMore = list.hasMore;
        if (hasMore) {
            rows.add(new LoadingItem());
        }
        page++;
        // A copy is published so later appends to rows do not change a list an observer already
        // holds.
        themes.setValue(new ArrayList<>(rows));
        error.setValue(null);
        status.setValue(Boolean.FALSE);
        loading.setValue(Boolean.FALSE);
    }

    private void fail(String message) {
        status.setValue(Boolean.FALSE);
        error.setValue(message);
    }
}
