/*
 * Shows the Wallpaper tab as a three-column RecyclerView grid filled by one fetchWallpapers
 * request. Once loaded, position 0 holds the preview row, then a title row, then one cell per
 * remaining wallpaper. A tapped cell trades places with the preview, and the adapter's onRetry
 * callback runs onAction on the previewed wallpaper. The rewarded ad is shared, so adListener is
 * added in onCreateView and removed in onDestroyView.
 */
package tabpage;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.PageList;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.google.gson.JsonObject;
import com.ikeyboard.theme.love.you.emoji.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import ads.Ad;
import ads.AdManager;
import kotlin.Unit;
import nativead.AdEventListener;
import retrofit2.Response;
import wallpaper.ui.WallpaperItemAdapter;

/**
 * The Wallpaper tab: the chosen wallpaper in the preview row, a title, then the other wallpapers.
 * The preview's action applies the wallpaper; a locked one is unlocked by the rewarded ad first.
 */
public final class WallpaperPageFragment extends Fragment {
    private static final String REWARDED = "general_rewarded";
    /**
     * Kept in a field, so its items outlive a recreated view and load runs only for an empty list.
     */
    private final WallpaperItemAdapter adapter = new WallpaperItemAdapter();
    /** Set when this page showed the rewarded ad, which other screens share. */
    private boolean unlocking;
    private final AdEventListener adListener = new AdEventListener() {
        @Override
        public void onRewardEarned(String placement) {
            // A reward from a show that another screen started finds the flag false and is
            // ignored.
            if (!unlocking) {
                return;
            }
            // Cleared first, so a repeated reward for the same show does nothing more.
            unlocking = false;
            Wallpaper wallpaper = preview();
            // The preview may have been unlocked since the show; only a still-locked one is
            // unlocked, redrawn at position 0 and applied.
            if (WallpaperKt.isLocked(wallpaper)) {
                wallpaper.locked = false;
                adapter.notifyItemChanged(0);
                apply(wallpaper);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView listView = new RecyclerView(inflater.getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(inflater.getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Wallpaper cells take 1 of the 3 spans, so three fit a row; the preview, title
                // and loading rows take all 3.
                return adapter.items.get(position) instanceof WallpaperItem ? 1 : 3;
            }
        });
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        adapter.onWallpaperClick = wallpaper -> {
            choose(wallpaper);
            listView.scrollToPosition(0);
            return Unit.INSTANCE;
        };
        adapter.onRetry = () -> {
            onAction();
            return Unit.INSTANCE;
        };
        AdManager.INSTANCE.getAd(REWARDED).addListener(adListener);
        AdManager.INSTANCE.loadAd(requireActivity(), REWARDED, null);
        if (adapter.items.isEmpty()) {
            // One loading row stands in until load replaces the whole list.
            adapter.items.add(new LoadingItem());
            load(listView);
        }
        return listView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the add in onCreateView, so rewards that come after the view is gone no
        // longer reach this page.
        AdManager.INSTANCE.getAd(REWARDED).removeListener(adListener);
        super.onDestroyView();
    }

    private Wallpaper preview() {
        // Precondition: load has succeeded, so position 0 holds a WallpaperPreviewItem.
        return ((WallpaperPreviewItem) adapter.items.get(0)).getWallpaper();
    }

    /** Loads the wallpapers; a failed load leaves the loading row. */
    private void load(RecyclerView listView) {
        RequestManager.getInstance().getThemeApi().fetchWallpapers(0, 30)
                .enqueue(new RequestManager.Callback<JsonObject>() {
                    @Override
                    public void onSuccess(Response<ResultData<JsonObject>> response, JsonObject data) {
                        PageList<Wallpaper> list = PageList.from(data, Wallpaper.class);
                        // An empty result returns before clearing, so the loading row stays.
                        if (list.list.isEmpty()) return;
                        adapter.items.clear();
                        // Example: 30 wallpapers give the preview for the first, the title, then
                        // 29 cells, 31 items in all.
                        adapter.items.add(new WallpaperPreviewItem(list.list.get(0)));
                        adapter.items.add(new TitleItem(listView.getContext().getString(R.string.more_wallpapers)));
                        for (Wallpaper wallpaper : list.list.subList(1, list.list.size())) {
                            adapter.items.add(new WallpaperItem(wallpaper));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onServerError(Response<ResultData<JsonObject>> response, String message) {
                    }

                    @Override
                    public void onError(RequestManager.Error error, String message) {
                    }

                    @Override
                    public void onNetworkError(IOException e) {
                    }
                });
    }

    /** The tapped wallpaper goes up into the preview row; the one shown there takes its place. */
    private void choose(Wallpaper wallpaper) {
        // Starts at 1, past the preview, and compares by identity. Tapping the cell at 5 puts the
        // old preview there and the tapped wallpaper at 0; no other row moves.
        for (int i = 1; i < adapter.items.size(); i++) {
            Item item = adapter.items.get(i);
            if (item instanceof WallpaperItem && ((WallpaperItem) item).getWallpaper() == wallpaper) {
                // preview() is read before position 0 is replaced; swapping these two sets would
                // put the tapped wallpaper in both rows.
                adapter.items.set(i, new WallpaperItem(preview()));
                adapter.items.set(0, new WallpaperPreviewItem(wallpaper));
                adapter.notifyItemChanged(i);
                adapter.notifyItemChanged(0);
                return;
            }
        }
    }

    private void onAction() {
        Wallpaper wallpaper = preview();
        if (!WallpaperKt.isLocked(wallpaper)) {
            apply(wallpaper);
            return;
        }
        // As on the DIY screen: a loaded rewarded ad is shown, otherwise a new load is asked for.
        Ad ad = AdManager.INSTANCE.getAd(REWARDED);
        // When no ad is loaded, the tap only asks for a load; the user has to tap again once it
        // arrives.
        if (ad.isLoaded(null)) {
            unlocking = true;
            ad.show(requireActivity());
        } else {
            AdManager.INSTANCE.loadAd(requireActivity(), REWARDED, null);
        }
    }

    /** Sets the device wallpaper from the full image, read off the main thread. */
    private void apply(Wallpaper wallpaper) {
        // The application context is taken on the main thread before the work starts, since the
        // thread may outlive the fragment's attachment.
        Context context = requireContext().getApplicationContext();
        new Thread(() -> {
            // A failure to open or set the stream is only logged; the user is not told.
            try (InputStream in = new URL(wallpaper.getContent().getImageUrl()).openStream()) {
                WallpaperManager.getInstance(context).setStream(in);
            } catch (IOException e) {
                Log.w("WallpaperPage", "wallpaper not applied", e);
            }
        }).start();
    }
}
