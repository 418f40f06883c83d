/*
 * Robolectric tests of three theme list screens against a real local theme server. Before each
 * test a server starts on a free port and the app's RequestManager is pointed at it. Each test
 * hosts a fragment in a fresh FragmentActivity and polls until the data arrives. It then checks
 * the rows and layout against what the server returns for the same key, and checks the intent a
 * tap starts. Tests that stop the server start a new one and point at it again, because the new
 * server gets a different port.
 */
package theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemeItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.keyboard.CustomizeList;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.request.RequestManager;
import com.ikeyboard.theme.love.you.emoji.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.home.ThemeHomeFragment;
import server.ThemeServer;
import themetab.ThemeTabFragment;

/** The theme lists against the theme server: store list, gallery home and themes tab. */
@RunWith(RobolectricTestRunner.class)
public class ThemeListsTest {
    /**
     * Holds the server that is running now; tests that restart it replace this field, so tearDown
     * stops the latest one.
     */
    private ThemeServer server;
    /**
     * Set by host and read by nextStarted, so a test must host a fragment before it checks started
     * activities.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is why pointAt asks the server for its
        // real port.
        server = ThemeServer.start(0);
        pointAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void pointAt(ThemeServer s) {
        // The base URL ends in a slash so that the API paths are added after it.
        RequestManager.setBaseUrl(RuntimeEnvironment.getApplication(), "http://localhost:" + s.port() + "/");
    }

    private <F extends Fragment> F host(F fragment) {
        // Each call builds a new activity, so a second host in one test makes nextStarted read
        // that newer activity.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view and fields are ready when
        // host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round runs the callbacks posted to the main looper, such as network results handed
        // back to the UI, then sleeps 20 ms. With 250 rounds that is about five seconds of sleep
        // in all.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so running out of rounds fails with
        // "timed out" instead of carrying on silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static List<Theme> serverList(String key) throws Exception {
        // The test fetches through the same API the screens use, so expected values come from the
        // same server data.
        return RequestManager.getInstance().getThemeApi().fetchThemes(key).execute().body().data.themeList;
    }


    private static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        // Scrolling alone does not bind a holder until the list is laid out, so a layout pass is
        // forced at a fixed 1080x1920 size.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Gives null if the position still has no bound holder after this layout.
        return list.findViewHolderForAdapterPosition(position);
    }

    private Intent nextStarted() {
        // Each started intent is taken off the shadow's queue, and null comes back when none was
        // started, as the themes tab test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static com.bralerix.model.app.Item detailItem(Intent intent) {
        // The detail screen gets its theme through the "key_item" parcelable extra, which both
        // list screens set.
        return intent.getParcelableExtra("key_item");
    }

    @Test
    public void storeListLoadsItsKeyWithoutInstalledThemesAndOpensDetail() throws Exception {
        List<Theme> daily = serverList("daily");
        PackageInfo installed = new PackageInfo();
        // Marks the first daily theme as installed through the shadow package manager.
        installed.packageName = daily.get(0).pkg_name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        for (int i = 1; i < 3; i++) { // downloaded: dropped only while more than eight remain
            // Creating packs/<pkg_name> under the files dir marks daily[1] and daily[2] as
            // downloaded.
            new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "packs/" + daily.get(i).pkg_name).mkdirs();
        }

        ThemeListFragment fragment = host(ThemeListFragment.FACTORY.create("daily"));
        await(() -> fragment.adapter.getItemCount() > 0);
        assertEquals(8, fragment.adapter.items.size());
        // From these assertions, daily[0] (installed) and daily[1] are left out and daily[2] is
        // kept as the first of the eight rows.
        assertEquals(daily.get(2).key, fragment.adapter.items.get(0).key);
        // Store list cards sit two to a row.
        assertEquals(2, ((GridLayoutManager) fragment.recyclerView.getLayoutManager()).getSpanCount());

        // A later lazy load keeps the filled list and does not go back to loading.
        fragment.reloadData();
        // The list stays visible, with no switch to a loading state.
        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
        assertEquals(8, fragment.adapter.getItemCount());

        holderAt(fragment.recyclerView, 1).itemView.performClick();
        Intent intent = nextStarted();
        assertEquals("com.bralerix.ui.themes.detail.ThemeDetailActivity", intent.getComponent().getClassName());
        // Because the list starts at daily[2], adapter position 1 is daily[3].
        assertEquals(daily.get(3).key, detailItem(intent).key);
    }

    @Test
    public void storeListShowsServerAndNetworkErrorsAndItsButtonLoadsAgain() throws Exception {
        ThemeListFragment unknown = host(ThemeListFragment.FACTORY.create("no-such-list"));
        // An unknown list key gets a 404 answer from the server, and the title then shows the
        // literal text "Server Error!".
        await(() -> "Server Error!".contentEquals(unknown.titleView.getText()));

        // With no server listening the request fails to connect, and the title shows the
        // server_error_text resource instead.
        server.stop();
        ThemeListFragment fragment = host(ThemeListFragment.FACTORY.create("hot"));
        String networkError = activity.getString(R.string.server_error_text);
        await(() -> networkError.contentEquals(fragment.titleView.getText()));
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());

        server = ThemeServer.start(0);
        // The restarted server has a new port, so the base URL must be set again before the retry
        // button is pressed.
        pointAt(server);
        fragment.actionButton.performClick();
        await(() -> fragment.adapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
    }

    @Test
    public void galleryShowsFeedPagesOnAndOpensACard() throws Exception {
        ThemeHomeFragment fragment = host(ThemeHomeFragment.Companion.newInstance(null));
        List<Item> rows = fragment.themeAdapter.items;
        await(() -> !rows.isEmpty());
        List<Theme> feature = serverList(activity.getString(R.string.theme_home_feature));
        assertTrue(rows.get(0) instanceof PreviewItem);
        assertTrue(rows.get(1) instanceof TitleItem);
        assertTrue(rows.get(2) instanceof CustomizeList);
        assertTrue(rows.stream().anyMatch(r -> r instanceof NativeAdItem));
        // The last row is a loading row, which marks that more pages can follow.
        assertTrue(rows.get(rows.size() - 1) instanceof LoadingItem);
        int card = 4;
        assertTrue(rows.get(card) instanceof ThemeItem);
        GridLayoutManager grid = (GridLayoutManager) fragment.binding.getRoot().<RecyclerView>findViewById(R.id.recyclerList).getLayoutManager();
        // A theme card fills one span, while the customize row at index 2 gets two spans.
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(card));
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(2));
        assertEquals(View.GONE, fragment.binding.getRoot().findViewById(R.id.statusPage).getVisibility());

        RecyclerView list = fragment.binding.getRoot().findViewById(R.id.recyclerList);
        // rows is the adapter's own list, so it grows in place as more pages arrive.
        int firstPage = rows.size();
        // Laying out the last (loading) row brings on the load of the next page.
        holderAt(list, firstPage - 1);
        await(() -> rows.size() > firstPage);

        ThemeItem item = (ThemeItem) rows.get(card);
        // Clearing the log first makes the click's analytics line the first entry under the tag.
        ShadowLog.clear();
        holderAt(list, card).itemView.performClick();
        Intent intent = nextStarted();
        // The gallery tags the detail launch with source "keyboard_page" and passes the card's
        // package name.
        assertEquals("keyboard_page", intent.getStringExtra("key_source"));
        assertEquals(item.getTheme().getPackageName(), detailItem(intent).pkgName);
        String log = ShadowLog.getLogsForTag("Analytics").get(0).msg;
        assertTrue(log, log.startsWith("keyboard_page/card_click")
                && log.contains("name=" + item.getTheme().getName()) && log.contains("key=" + item.getTheme().getPackageName()));
    }

    @Test
    public void galleryStatusPageShowsErrorAndRetries() throws Exception {
        server.stop();
        // The server is already stopped, so the first load of the "customize" gallery fails and
        // the status page shows.
        ThemeHomeFragment fragment = host(ThemeHomeFragment.Companion.newInstance("customize"));
        TextView message = fragment.binding.getRoot().findViewById(R.id.statusMessage);
        String networkError = activity.getString(R.string.server_error_text);
        await(() -> networkError.contentEquals(message.getText()));
        assertEquals(View.VISIBLE, fragment.binding.getRoot().findViewById(R.id.statusPage).getVisibility());

        server = ThemeServer.start(0);
        pointAt(server);
        fragment.binding.getRoot().findViewById(R.id.statusRetry).performClick();
        await(() -> !fragment.themeAdapter.items.isEmpty());
        assertEquals(View.GONE, fragment.binding.getRoot().findViewById(R.id.statusPage).getVisibility());
    }

    @Test
    public void themesTabShowsEveryThemeAndOpensTheTappedOne() throws Exception {
        ThemeTabFragment fragment = host(new ThemeTabFragment());
        RecyclerView list = fragment.requireView().findViewById(R.id.contentContainer);
        // The placeholders shown before the list arrives ignore taps.
        holderAt(list, 0).itemView.performClick();
        // No activity starts, so nextStarted gives null.
        assertNull(nextStarted());

        List<Theme> all = serverList(activity.getString(R.string.theme_tab_all));
        // Waits until the placeholders are replaced by one cell for each theme in the server's
        // "all" list.
        await(() -> list.getAdapter().getItemCount() == all.size());
        RecyclerView.ViewHolder cell = holderAt(list, 3);
        // Position 3 shows all[3], so the tab keeps the server's order.
        assertEquals(all.get(3).name, ((TextView) cell.itemView.findViewById(R.id.nameTV)).getText().toString());
        cell.itemView.performClick();
        assertEquals(all.get(3).key, detailItem(nextStarted()).key);
    }
}
