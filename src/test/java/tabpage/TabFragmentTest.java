/*
 * Tests TabFragment inside a plain AppCompatActivity, with a local ThemeServer as its backend.
 * setUp starts the server and sets the base URL before adding the fragment; tearDown stops the
 * server. Loading happens off the main thread, so waitFor alternates virtual main-looper time with
 * real sleeps until a condition holds. page switches the inner ViewPager2 and finds the page
 * fragment by its tag. choose taps a wallpaper row so the preview row shows it, and the tests
 * check the emoji store's paging and add flow and the wallpaper preview, apply and unlock flow.
 */
package tabpage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;
import com.bralerix.request.RequestManager;
import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.love.you.emoji.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.emoticon.ui.EmoticonStoreAdapter;
import emoticondata.EmoticonDataManager;
import emoticonholder.EmoticonStoreViewHolder;
import server.ThemeServer;
import wallpaper.ui.PreviewHolder;
import wallpaper.ui.WallpaperItemAdapter;

@RunWith(RobolectricTestRunner.class)
public class TabFragmentTest {
    private ThemeServer server;
    private ActivityController<AppCompatActivity> host;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port.
        server = ThemeServer.start(0);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The base URL is set before the fragment is added, so requests made while it is created
        // go to the local server.
        RequestManager.setBaseUrl(host.get(), "http://localhost:" + server.port() + "/");
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TabFragment()).commitNow();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms looper time plus 20 ms of real sleep: about 10 s of virtual
        // time and 4 s of real time. The final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Selects an inner tab and returns its list (the page fragment's view). */
    private RecyclerView page(int index) throws InterruptedException {
        TabLayout tabs = host.get().findViewById(R.id.tabLayout);
        assertEquals(index == 0 ? "Emoji" : "Wallpaper", tabs.getTabAt(index).getText().toString());
        // The tab's smooth scroll does not run under Robolectric: the pager moves at once instead.
        ((ViewPager2) host.get().findViewById(R.id.viewPager)).setCurrentItem(index, false);
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which
        // with default ids is the position; the tag appears once the page is created.
        waitFor(() -> host.get().getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("f" + index) != null);
        return (RecyclerView) host.get().getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("f" + index).getView();
    }

    @Test
    public void emojiStoreListsPagesAndAddsThroughTheContentScreen() throws Exception {
        RecyclerView list = page(0);
        EmoticonStoreAdapter adapter = (EmoticonStoreAdapter) list.getAdapter();
        waitFor(() -> adapter.emoticons.size() == 10); // two bundled packs, then the first page
        // Scrolling to the last row is what triggers loading the next page.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.emoticons.size() == 12); // the end of the list loads the next page

        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 is the first server pack after the two bundled ones; it is not yet added.
        EmoticonStoreViewHolder row = (EmoticonStoreViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals("Happy", row.titleView.getText().toString());
        assertEquals("Add", row.addButton.getText().toString());
        row.addButton.performClick();
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        EmoticonContentActivity content = Robolectric.buildActivity(EmoticonContentActivity.class, intent).setup().get();
        // The content screen lists the pack's four emoticons, and its add button stores the pack
        // under its title.
        assertEquals(4, ((RecyclerView) content.findViewById(R.id.emoticonRV)).getAdapter().getItemCount());
        content.findViewById(R.id.addBtn).performClick();
        assertNotNull(EmoticonDataManager.findEntity("Happy"));

        // Pausing and resuming the host makes the store refresh its added state. The row then
        // reads "Added", and tapping it starts nothing.
        host.pause().resume(); // back in the store
        shadowOf(Looper.getMainLooper()).idle();
        row = (EmoticonStoreViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals("Added", row.addButton.getText().toString());
        row.addButton.performClick();
        assertNull(shadowOf(host.get()).getNextStartedActivity());
    }

    @Test
    public void packTypesFollowTheAddedPacks() {
        // The adapter is built without the fragment, so types change only through
        // updateEmoticonTypes; type 1 means added and 0 means not.
        EmoticonStoreAdapter adapter = new EmoticonStoreAdapter(host.get());
        adapter.emoticons.addAll(EmoticonDataManager.getResList());
        EmoticonEntity remote = new EmoticonEntity();
        remote.title = "Remote";
        adapter.emoticons.add(remote);
        // Only the second bundled pack is added, so the first stays type 0 and the remote pack
        // stays 0 until it is added too.
        EmoticonDataManager.add(EmoticonDataManager.getResList().get(1));
        adapter.updateEmoticonTypes();
        assertEquals(0, adapter.emoticons.get(0).type); // bundled, not added
        assertEquals(1, adapter.emoticons.get(1).type); // bundled, added
        assertEquals(0, remote.type);
        EmoticonDataManager.add(remote);
        adapter.updateEmoticonTypes();
        assertEquals(1, remote.type);
        // one past the last pack binds nothing instead of reading past the end
        adapter.onBindDataViewHolder(adapter.onCreateDataViewHolder(host.get().getLayoutInflater(),
                new android.widget.FrameLayout(host.get()), 0), adapter.emoticons.size());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Taps the first of the other wallpapers whose lock state is the given one; returns it. */
    private static Wallpaper choose(RecyclerView list, boolean locked) {
        WallpaperItemAdapter adapter = (WallpaperItemAdapter) list.getAdapter();
        // Starts at 2 because position 0 is the preview row and position 1 is the title row.
        for (int i = 2; i < adapter.items.size(); i++) {
            Wallpaper wallpaper = ((WallpaperItem) adapter.items.get(i)).getWallpaper();
            if (wallpaper.locked == locked) {
                // The row must be scrolled into view and laid out before its view holder exists to
                // be clicked.
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                // Scrolling back to the top rebinds the preview holder at position 0, which the
                // callers read next.
                list.scrollToPosition(0);
                shadowOf(Looper.getMainLooper()).idle();
                return wallpaper;
            }
        }
        throw new AssertionError("no such wallpaper");
    }

    @Test
    public void wallpaperPreviewShowsTheChosenOneAndApplies() throws Exception {
        RecyclerView list = page(1);
        WallpaperItemAdapter adapter = (WallpaperItemAdapter) list.getAdapter();
        // Waits both for the list to fill and for the preview holder to be bound at position 0.
        waitFor(() -> adapter.getItemCount() > 8 && list.findViewHolderForAdapterPosition(0) instanceof PreviewHolder);
        PreviewHolder preview = (PreviewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(3, preview.binding.previewRV.getAdapter().getItemCount());
        assertEquals(R.layout.title_item, adapter.getItemViewType(1));

        Wallpaper first = ((WallpaperPreviewItem) adapter.items.get(0)).getWallpaper();
        Wallpaper chosen = choose(list, false);
        // The wallpaper first shown in the preview is now among the list rows.
        assertTrue(adapter.items.stream().anyMatch(item -> item instanceof WallpaperItem
                && ((WallpaperItem) item).getWallpaper() == first)); // the one it replaced goes down
        preview = (PreviewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("@" + chosen.getAuthor().getName(), text(preview.binding.tvAuthorName));
        assertEquals("Apply", text(preview.binding.tvAction));
        preview.binding.tvAction.performClick();
        WallpaperManager manager = WallpaperManager.getInstance(host.get());
        // Applying sets the system wallpaper asynchronously, so the test waits for the shadow
        // WallpaperManager to hold a bitmap.
        waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
    }

    @Test
    public void emptyWallpaperListLeavesTheLoadingRow() throws Exception {
        // Reflection swaps the server's "wallpapers" data for an empty array before the page first
        // requests it.
        java.lang.reflect.Field data = ThemeServer.class.getDeclaredField("data");
        data.setAccessible(true);
        ((com.google.gson.JsonObject) data.get(server)).add("wallpapers", new com.google.gson.JsonArray());
        RecyclerView list = page(1);
        for (int i = 0; i < 50; i++) { // time for the answer; a throw on the main thread fails here
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // With no wallpapers, the adapter keeps only its single loading row.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void lockedWallpaperUnlocksWithTheRewardedAdThenApplies() throws Exception {
        RecyclerView list = page(1);
        WallpaperItemAdapter adapter = (WallpaperItemAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() > 8);
        Wallpaper chosen = choose(list, true);
        PreviewHolder preview = (PreviewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Unlock", text(preview.binding.tvAction));
        // Idling runs the ad's reward callback, which unlocks the wallpaper and turns the action
        // into "Apply".
        preview.binding.tvAction.performClick(); // the rewarded ad, loaded since the page opened
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chosen.locked);
        preview = (PreviewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Apply", text(preview.binding.tvAction));
        WallpaperManager manager = WallpaperManager.getInstance(host.get());
        waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
    }
}
