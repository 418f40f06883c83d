/*
 * Shows one theme category in a grid. Factory.create stores the request key in the arguments.
 * onViewCreated finds the EmptyLayout and RecyclerView and attaches a new adapter. loadThemes
 * sends the request, whose ThemeListCallback fills that adapter or calls showMessage. A fragment
 * built without Factory.create has no arguments, so requireArguments in loadThemes throws.
 */
package theme.store;

import android.view.View;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.LazyLoadFragment;

import com.ikeyboard.theme.love.you.emoji.R;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.EmptyLayout;

import kotlin.Pair;
import retrofit2.Call;

import thumb.ThemeThumbAdapter;

/**
 * Loads its key's theme list once, on first lazy load, into a two-column grid. EmptyLayout switches
 * between the content, empty and loading states.
 */
public final class ThemeListFragment extends LazyLoadFragment {

    public static final Factory FACTORY = new Factory();

    public RecyclerView recyclerView;
    public ThemeThumbAdapter adapter;
    public EmptyLayout emptyLayout;
    public TextView titleView;
    public TextView actionButton;

    @Override
    public void onViewCreated(View rootView) {
        EmptyLayout layout = (EmptyLayout) rootView.findViewById(R.id.emptyLayout);
        emptyLayout = layout;
        if (layout != null) {
            layout.setEmptyLifeCycle(new EmptyLayoutListener(this));
        }
        if (emptyLayout != null) {
            emptyLayout.onCreate();
        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.contentContainer);
        // Two grid columns; the callback's alternating flag follows the same left-right order.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        ThemeThumbAdapter thumbAdapter = adapter = new ThemeThumbAdapter(getContext());
        if (recyclerView != null) {
            recyclerView.setAdapter(thumbAdapter);
        }
    }

    public void loadThemes() {
        // The loading state is shown until ThemeListCallback switches to content or calls
        // showMessage.
        if (emptyLayout != null) {
            emptyLayout.setContentVisible(false);
        }
        if (emptyLayout != null) {
            emptyLayout.setEmptyVisible(false);
        }
        if (emptyLayout != null) {
            emptyLayout.setLoadingVisible(true);
        }

        // Reads the same argument key that Factory.create writes.
        String theme = requireArguments().getString("key_request_theme");
        Call<ResultData<ThemeList>> call = RequestManager.getInstance().getThemeApi().fetchThemes(theme);
        call.enqueue(new ThemeListCallback(this));
        addRequest(call);
    }

    /**
     * Static so that the callback and the empty-view button can use it with any fragment. It does
     * nothing once the fragment is detached or not added. Otherwise it hides the content, shows
     * the empty state and puts the message into titleView if that view was found.
     */
    public static void showMessage(ThemeListFragment fragment, String message) {
        if (!fragment.isDetached() && fragment.isAdded()) {
            EmptyLayout layout = fragment.emptyLayout;
            if (layout != null) {
                layout.setContentVisible(false);
            }
            if (layout != null) {
                layout.setEmptyVisible(true);
            }
            if (layout != null) {
                layout.setLoadingVisible(false);
            }
            TextView title = fragment.titleView;
            if (title != null) {
                title.setText(message);
            }
        }
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void onLazyLoad() {
        ThemeThumbAdapter thumbAdapter = adapter;
        // A null adapter counts as zero items. A list that already has items is not fetched again
        // on later lazy loads.
        if ((thumbAdapter != null ? thumbAdapter.getItemCount() : 0) == 0) {
            loadThemes();
        }
    }

    @Override
    public void reloadData() {
        // Clears the base class's load state before checking again. Any onLazyLoad that follows
        // still fetches only when the adapter is empty.
        resetLoadState();
        checkLazyLoad();
    }

    public static final class Factory {
        public ThemeListFragment create(String key) {
            ThemeListFragment fragment = new ThemeListFragment();
            // The key goes into the bundle under "key_request_theme", the name loadThemes reads.
            fragment.setArguments(BundleKt.bundleOf(new Pair<>("key_request_theme", key)));
            return fragment;
        }
    }
}
