/*
 * Builds a list view in code that shows the bundled emoticon packs first and appends server pages
 * as the list asks for more. page counts the pages fetched successfully, and each load requests
 * that page with PAGE_SIZE items. Only a success advances it, so a failed page is requested again
 * on the next load. The adapter's type refresh runs on resume and after each page.
 */
package tabpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralerix.data.model.PageList;
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.AutoMoreRecyclerView;
import com.google.gson.JsonObject;

import java.io.IOException;

import app.emoticon.ui.EmoticonStoreAdapter;
import emoticondata.EmoticonDataManager;
import retrofit2.Response;

/** The Emoji tab: the bundled packs, then the theme server's packs page by page. */
public final class EmojiPageFragment extends Fragment {
    private static final int PAGE_SIZE = 8;
    private AutoMoreRecyclerView listView;
    private EmoticonStoreAdapter adapter;
    private int page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated view starts again from page 0, on top of the bundled packs.
        page = 0;
        listView = new AutoMoreRecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new EmoticonStoreAdapter(inflater.getContext());
        adapter.emoticons.addAll(EmoticonDataManager.getResList());
        listView.setAdapter(adapter);
        // The list calls loadPage when it wants more; loadComplete with hasMore then tells it
        // whether another page exists.
        listView.setOnLoadMoreListener(this::loadPage);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pack added on the content screen reads "Added" once back here.
        adapter.updateEmoticonTypes();
    }

    private void loadPage() {
        RequestManager.getInstance().getThemeApi().fetchEmojis(page, PAGE_SIZE)
                .enqueue(new RequestManager.Callback<JsonObject>() {
                    @Override
                    public void onSuccess(Response<ResultData<JsonObject>> response, JsonObject data) {
                        PageList<EmoticonEntity> list = PageList.from(data, EmoticonEntity.class);
                        // Advanced only here, for example after pages 0 and 1 succeed, the next
                        // request asks for page 2.
                        page++;
                        adapter.emoticons.addAll(list.list);
                        // Types are refreshed after appending so the new packs show whether they
                        // are already added.
                        adapter.updateEmoticonTypes();
                        listView.loadComplete(list.hasMore);
                    }

                    @Override
                    public void onServerError(Response<ResultData<JsonObject>> response, String message) {
                        // Every failure path reports no further pages, the same call a last page
                        // makes.
                        listView.loadComplete(false);
                    }

                    @Override
                    public void onError(RequestManager.Error error, String message) {
                        listView.loadComplete(false);
                    }

                    @Override
                    public void onNetworkError(IOException e) {
                        listView.loadComplete(false);
                    }
                });
    }
}
