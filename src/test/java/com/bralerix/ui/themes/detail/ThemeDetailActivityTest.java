/*
 * Runs the theme detail screen against a local ThemeServer started once for the class, with the
 * request layer pointed at its port before each test. Tests open the screen from an item, a Theme
 * object, plain extras or preview mode. They wait by polling view model values while running the
 * main looper, then check the shown name and description, network errors, the download flow
 * through the download service and progress dialog, broadcast filtering and failure, a theme
 * already on disk, and the hand-offs to setup and tryout. Started activities and services are read
 * back from the application shadow, where each read takes the next one in start order.
 */
package com.bralerix.ui.themes.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.model.app.Item;
import com.bralerix.request.RequestManager;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.love.you.emoji.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import databinding.DownloadProgressDialogFragmentBinding;

import java.io.File;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.ThemeServer;
import theme.download.DownloadProgressDialog;
import themedetail.DownloadStatus;
import themedetail.ThemeDetailViewModel;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {
    /**
     * Static so one server serves every test; it is started before and stopped after all of them.
     */
    private static ThemeServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ThemeServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        app = RuntimeEnvironment.getApplication();
        // Reset before each test because a test may point the base URL elsewhere, as the
        // unreachable-server test does.
        RequestManager.setBaseUrl(app, "http://localhost:" + server.port() + "/");
    }

    /**
     * Polls every 20 ms for up to 10 seconds, running pending main-looper work on each pass so
     * results from background requests reach the view model; fails with "timed out" once the
     * deadline passes.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * setup() takes the screen through create, start and resume before it is returned.
     */
    private static ThemeDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
    }

    /**
     * The item's package name is the key with a fixed prefix and the source is "hot"; the wait
     * ends once status leaves LOADING, whether the load succeeded or not.
     */
    private ThemeDetailActivity openLoaded(String key) throws InterruptedException {
        ThemeDetailActivity activity = open(ThemeDetailActivity.intentBuilder.createIntentWithItem(app,
                new Item(key, "com.ikeyboard.theme." + key), "hot", "hot", 0, ""));
        waitFor(() -> activity.getDetailViewModel().status.getValue() != DownloadStatus.LOADING);
        return activity;
    }

    /**
     * Takes the next started activity from the application and checks it targets the given class;
     * each call consumes one entry.
     */
    private Intent nextStarted(Class<?> screen) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void loadsThemeFromServerAndShowsIt() throws Exception {
        ThemeDetailActivity activity = openLoaded("night_sky");
        // Images load separately from the text, so the test waits for both drawables before
        // checking the text.
        waitFor(() -> activity.getBinding().iconIV.getDrawable() != null && activity.getBinding().promotionIV.getDrawable() != null);
        assertEquals("Night Sky", activity.getBinding().nameTV.getText().toString());
        // The description is the theme text, then a newline, then the download count.
        assertEquals("Dark blue keys under a starry sky.\n9876 downloads", activity.getBinding().descTV.getText().toString());
    }

    @Test
    public void keyFromThemeOrExtrasEmptyKeyInvalid() throws Exception {
        Theme theme = new Theme();
        theme.key = "mint_fresh";
        // A key can come from a Theme object or from a plain "key" extra; both screens must load a
        // title.
        ThemeDetailActivity fromTheme = open(ThemeDetailActivity.createIntent(app, theme, "feature"));
        ThemeDetailActivity fromExtras = open(new Intent(app, ThemeDetailActivity.class).putExtra("key", "lemon_pop"));
        waitFor(() -> fromTheme.getDetailViewModel().title.getValue() != null && fromExtras.getDetailViewModel().title.getValue() != null);
        assertEquals("Mint Fresh", fromTheme.getBinding().nameTV.getText().toString());
        assertEquals("Lemon Pop", fromExtras.getBinding().nameTV.getText().toString());
        // The action click starts the download service with the package name made from the key's
        // prefix form.
        fromExtras.getBinding().tvAction.performClick();
        assertEquals("com.ikeyboard.theme.lemon_pop", shadowOf(app).getNextStartedService().getStringExtra("pkg"));

        // With only a package_name extra and no key, the view model flags the item invalid and
        // never sets a status.
        ThemeDetailActivity empty = open(new Intent(app, ThemeDetailActivity.class).putExtra("package_name", "x"));
        ThemeDetailViewModel viewModel = empty.getDetailViewModel();
        assertEquals(Boolean.TRUE, viewModel.invalidItem.getValue());
        assertNull(viewModel.status.getValue());
    }

    @Test
    public void unreachableServerShowsNetworkError() throws Exception {
        // Replaces the base URL set before the test with an address expected to refuse
        // connections.
        RequestManager.setBaseUrl(app, "http://localhost:1/");
        ThemeDetailActivity activity = open(new Intent(app, ThemeDetailActivity.class).putExtra("key", "night_sky"));
        waitFor(() -> activity.getDetailViewModel().error.getValue() != null);
        // The request error shows as the network error toast.
        assertEquals(app.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadShowsProgressThenAppliesFromDialog() throws Exception {
        ThemeDetailActivity activity = openLoaded("ocean_wave");
        // A download click logs an event carrying key, name, package and source; pkg is matched
        // with .* instead of a fixed value.
        activity.getBinding().tvAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.matches(
                "theme_detail_page/download \\{key=com.ikeyboard.theme.ocean_wave, name=Ocean Wave, pkg=.*, source=hot}"));
        // The progress dialog must be showing under the download_progress tag.
        DownloadProgressDialog dialog = (DownloadProgressDialog) activity.getSupportFragmentManager().findFragmentByTag("download_progress");
        assertNotNull(dialog);

        Intent service = shadowOf(app).getNextStartedService();
        // The service the screen asked for is run by hand with the same intent, since Robolectric
        // records started services without running them.
        Robolectric.buildService(PackThemeDownloadService.class, service).create().startCommand(0, 1);
        waitFor(() -> activity.getDetailViewModel().status.getValue() == DownloadStatus.DOWNLOADED);
        // A finished download leaves a zip under files/themes named by package.
        assertTrue(new File(app.getFilesDir(), "themes/com.ikeyboard.theme.ocean_wave.zip").isFile());
        // binding is cast to the dialog's layout binding to read its progress bar and button.
        DownloadProgressDialogFragmentBinding views = (DownloadProgressDialogFragmentBinding) dialog.binding;
        assertEquals(100, views.pbDownloadPercent.getProgress());
        assertEquals(View.VISIBLE, views.tvAction.getVisibility());
        assertEquals(Boolean.TRUE, activity.getDetailViewModel().showTip.getValue());

        // The dialog's action button opens tryout with type 3 for this package and finishes the
        // detail screen.
        views.tvAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tryout = nextStarted(TryoutKeyboardActivity.class);
        assertEquals(3, tryout.getIntExtra("key_tryout_type", 0));
        assertEquals("com.ikeyboard.theme.ocean_wave", tryout.getStringExtra("key_package_name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherUrlIgnoredFailureEndsDownloadDownloadedThemeOpensAtOnce() throws Exception {
        ThemeDetailActivity activity = openLoaded("coffee_time");
        ThemeDetailViewModel viewModel = activity.getDetailViewModel();
        activity.getBinding().tvAction.performClick();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        // A status broadcast for a different URL is ignored, so the status stays DOWNLOADING.
        broadcasts.sendBroadcast(new Intent(PackThemeDownloadService.ACTION_STATUS).putExtra("url", "http://other/x.zip").putExtra("status", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadStatus.DOWNLOADING, viewModel.status.getValue());

        // After this package's pending entry is removed, the same status for the screen's own URL
        // ends the download as FAILED, closes the dialog and shows the failure toast.
        downloads.PendingDownloads.getInstance().remove(viewModel.packageName);
        broadcasts.sendBroadcast(new Intent(PackThemeDownloadService.ACTION_STATUS).putExtra("url", viewModel.url).putExtra("status", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadStatus.FAILED, viewModel.status.getValue());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("download_progress"));
        assertEquals(app.getString(R.string.theme_detail_download_failed), ShadowToast.getTextOfLatestToast());

        // An empty zip already in place makes snow_white count as downloaded.
        File zip = new File(app.getFilesDir(), "themes/com.ikeyboard.theme.snow_white.zip");
        zip.getParentFile().mkdirs();
        assertTrue(zip.createNewFile());
        ThemeDetailActivity downloaded = openLoaded("snow_white");
        // Clearing first means the null check below reflects only this click.
        shadowOf(app).clearStartedServices();
        downloaded.getBinding().tvAction.performClick();
        // A downloaded theme opens tryout type 3 at once, and no download service is started.
        assertEquals(3, nextStarted(TryoutKeyboardActivity.class).getIntExtra("key_tryout_type", 0));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void previewModeLeadsToSetUpOrTryOut() {
        // theme_details_type 1 opens preview mode, which shows the setup title as the description
        // and hides the action button.
        Intent preview = new Intent(app, ThemeDetailActivity.class).putExtra("theme_details_type", 1);
        ThemeDetailActivity activity = open(preview);
        assertEquals(app.getString(R.string.kb_setup_title_theme_name, app.getString(R.string.ime_name)),
                activity.getBinding().descTV.getText().toString());
        assertEquals(View.GONE, activity.getBinding().tvAction.getVisibility());

        // With no keyboard set up, the download button opens setup with a bundle; an OK result
        // then opens tryout type 1 and finishes the screen.
        activity.getBinding().tvDownload.performClick();
        Intent setup = nextStarted(SetupKeyboardActivity.class);
        assertNotNull(setup.getBundleExtra("extra_bundle"));
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        Intent tryout = nextStarted(TryoutKeyboardActivity.class);
        assertEquals(1, tryout.getIntExtra("key_tryout_type", 0));
        assertTrue(activity.isFinishing());

        // Back in preview mode also opens tryout type 1 and finishes.
        ThemeDetailActivity back = open(preview);
        back.onBackPressed();
        assertEquals(1, nextStarted(TryoutKeyboardActivity.class).getIntExtra("key_tryout_type", 0));
        assertTrue(back.isFinishing());

        // Once this package's input method is enabled and default, the same button skips setup and
        // goes straight to tryout.
        String pkg = app.getPackageName();
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(pkg, pkg + ".Ime", "ime", null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, pkg + "/.Ime");
        open(preview).getBinding().tvDownload.performClick();
        assertEquals(1, nextStarted(TryoutKeyboardActivity.class).getIntExtra("key_tryout_type", 0));

        // The close button finishes the screen without starting anything.
        ThemeDetailActivity closed = open(preview);
        closed.getBinding().closeIV.performClick();
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
