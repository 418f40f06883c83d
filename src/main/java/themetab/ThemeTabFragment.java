/*
 * Fills a two-column theme grid in two phases. onViewCreated builds the adapter and shows six
 * empty placeholder items, and onLazyLoad later fetches the list named by theme_tab_all and
 * replaces them. Both phases use the adapter field, so onViewCreated has to run before onLazyLoad.
 * A failed request leaves the placeholders in place.
 */
package themetab;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.LazyLoadFragment;

import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeItem;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.love.you.emoji.R;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import java.io.IOException;
import java.util.Collections;

import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Response;
import theme.adapter.ThemeAdapter;

/**
 * The themes tab: every theme (the server's "all" list) in a grid of more_apps_item cells, shown as
 * empty placeholders until the list arrives. A cell opens the theme's detail.
 */
public final class ThemeTabFragment extends LazyLoadFragment {
    /**
     * The number of empty cells shown before data arrives; in two columns they fill three rows.
     */
    private static final int PLACEHOLDERS = 6;
    private ThemeAdapter adapter;

    @Override
    public void onViewCreated(View rootView) {
        // Every cell opens the detail screen with source "theme_tab", the all-tab title and
        // position 0. Returning Unit satisfies the Kotlin function type.
        adapter = new ThemeAdapter(item -> {
            startActivity(ThemeDetailActivity.intentBuilder.createIntentWithItem(requireActivity(),
                    item.getTheme().getItem(), "theme_tab", getString(R.string.theme_tab_all), 0, ""));
            return Unit.INSTANCE;
        });
        // nCopies repeats the same EMPTY instance six times, and onSuccess clears them all before
        // it adds real items.
        adapter.themes.addAll(Collections.nCopies(PLACEHOLDERS, ThemeItem.Companion.getEMPTY()));
        RecyclerView list = rootView.findViewById(R.id.contentContainer);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list.setAdapter(adapter);
    }

    @Override
    public void onLazyLoad() {
        // The same string resource is both the list key sent to the server and the label passed to
        // the detail screen.
        Call<ResultData<ThemeList>> call = RequestManager.getInstance().getThemeApi()
                .fetchThemes(getString(R.string.theme_tab_all));
        call.enqueue(new RequestManager.Callback<ThemeList>() {
            @Override
            public void onSuccess(Response<ResultData<ThemeList>> response, ThemeList data) {
                // Clearing first drops the placeholders, so an empty themeList leaves the grid
                // empty rather than showing placeholders.
                adapter.themes.clear();
                for (com.kika.kikaguide.moduleBussiness.theme.model.Theme theme : data.themeList) {
                    // Each server theme model is converted to the app's Theme and then wrapped in
                    // a ThemeItem.
                    adapter.themes.add(new ThemeItem(Theme.from(theme)));
                }
                // A full refresh, because the item count changes from six to however many themes
                // arrived.
                adapter.notifyDataSetChanged();
            }

            // Server, request and network errors are all ignored here, so the placeholders stay on
            // screen.
            @Override
            public void onServerError(Response<ResultData<ThemeList>> response, String message) {
            }

            @Override
            public void onError(RequestManager.Error error, String message) {
            }

            @Override
            public void onNetworkError(IOException e) {
            }
        });
        addRequest(call);
    }
}
