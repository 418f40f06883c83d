/*
 * Robolectric tests for the try-out keyboard screen. Each test builds intents through the
 * activity's factory, starts the activity through its full lifecycle, and then checks the
 * activity's fields, its view binding, the theme manager's current theme, the analytics log and
 * the shadow input-method state. All tests share the application context and the ThemeManager
 * singleton. The helper downloadZip writes a theme archive where getZipTheme and pack intents look
 * for it. Order matters inside a test: the archive must exist before the intent that names it, and
 * the keyboard must be set up before the screen applies a theme.
 */
package com.bralerix.ui.tryout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.android.inputmethod.latin.setup.SetupKeyboardActivityTest;
import com.bralerix.data.model.Multiple;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.ikeyboard.theme.love.you.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ads.AdManager;
import custom.CustomTheme;
import databinding.TryoutKeyboardActivityBinding;
import theme.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class TryoutKeyboardActivityTest {
    /**
     * Factory companion whose create methods produce the intents under test; the plain
     * createIntent is called statically on the activity class instead.
     */
    private static final TryoutKeyboardActivity.Companion F = TryoutKeyboardActivity.FACTORY;
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The app's own package, which the tests use as the built-in theme package and expect to see
     * in analytics.
     */
    private final String own = ctx.getPackageName();

    /**
     * getBinding's result is cast to the screen's generated binding so the tests can reach its
     * toolbar, preview, input field and list.
     */
    private static TryoutKeyboardActivityBinding b(TryoutKeyboardActivity a) {
        return (TryoutKeyboardActivityBinding) a.getBinding();
    }

    private ActivityController<TryoutKeyboardActivity> start(Intent intent) {
        // setup() runs create, start, resume and makes the window visible, so views exist and
        // resume-time work has already run when a test asserts.
        return Robolectric.buildActivity(TryoutKeyboardActivity.class, intent).setup();
    }

    private boolean softInputVisible() {
        // Reads the shadow InputMethodManager's flag, which follows the show and hide soft-input
        // requests the activity makes.
        return shadowOf((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
    }

    /** A downloaded theme archive named "Zip Theme", without images. */
    private void downloadZip(String pkg) throws Exception {
        // Same location as ThemeManagerTest.writeArchive, files/themes/<pkg>.zip, so ThemeManager
        // treats it as a downloaded theme.
        File zip = new File(ctx.getFilesDir(), "themes/" + pkg + ".zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The only entry is theme.properties, so the theme gets its name from here.
            out.putNextEntry(new ZipEntry("theme.properties"));
            out.write("name=Zip Theme\n".getBytes());
        }
    }

    @Test
    public void intentsOpenTheScreenAndPreviewTypes1And3() throws Exception {
        downloadZip("com.zip");
        CustomTheme custom = new CustomTheme();
        custom.key = "diy_1";
        // Five intents in a fixed order (apk, pack, diy, zip, plain); the three expected-value
        // arrays below are aligned with them by index.
        Intent[] intents = {F.createApkIntent(ctx, own, "keyboard"), F.createPackIntent(ctx, "com.pack", "home"),
                F.createIntent(ctx, "diy", custom), F.createIntent(ctx, "s", ThemeManager.Holder.INSTANCE.getZipTheme("com.zip")),
                TryoutKeyboardActivity.createIntent(ctx)};
        // For example, index 2 (the diy CustomTheme) expects type 4, package "diy_1" taken from
        // custom.key, and source "diy". The plain intent at index 4 gives type 15 with empty
        // package and source.
        int[] types = {1, 3, 4, 5, 15};
        String[] pkgs = {own, "com.pack", "diy_1", "com.zip", ""};
        String[] sources = {"keyboard", "home", "diy", "s", ""};
        for (int i = 0; i < intents.length; i++) {
            ActivityController<TryoutKeyboardActivity> c = start(intents[i]);
            TryoutKeyboardActivity a = c.get();
            assertEquals(types[i], a.tryoutType);
            assertEquals(pkgs[i], a.packageName);
            assertEquals(sources[i], a.source);
            KeyboardPreviewView preview = b(a).keyboardContainer;
            // Only the apk and pack intents (indexes 0 and 1) pass their package to the preview
            // view; the others leave it null.
            assertEquals(i < 2 ? pkgs[i] : null, preview.packageName);
            if (i < 2) {
                // Once resumed, the preview has a key popup scheduled; pausing the controller must
                // cancel it.
                assertTrue(preview.preview.popupPending);
                c.pause();
                assertFalse(preview.preview.popupPending);
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void toolbarShowsThemeAndBackFinishes() throws Exception {
        // Both the plain intent and the apk intent for the app's own package show the app name as
        // the theme name.
        String appName = ctx.getString(R.string.app_name);
        TryoutKeyboardActivity a = start(TryoutKeyboardActivity.createIntent(ctx)).get();
        assertEquals(appName, b(a).toolBar.getThemeName());
        a = start(F.createApkIntent(ctx, own, "keyboard")).get();
        assertEquals(appName, b(a).toolBar.getThemeName());
        assertEquals(View.VISIBLE, b(a).toolBar.ivThemeLogo.getVisibility());
        // NATIVE graphics mode renders bitmaps for real, so the sampled pixel reflects the drawn
        // logo. An opaque pixel that differs from the toolbar colour shows an icon was drawn
        // rather than a blank fill.
        int logo = ((BitmapDrawable) b(a).toolBar.ivThemeLogo.getDrawable()).getBitmap().getPixel(24, 24);
        assertTrue(Color.alpha(logo) == 255 && logo != ctx.getColor(R.color.tryout_toolbar_color));

        // The archive carries no icon image, so the toolbar hides the logo for this theme while
        // still reading the name from its properties.
        downloadZip("com.zip");
        a = start(F.createPackIntent(ctx, "com.zip", "home")).get();
        assertEquals("Zip Theme", b(a).toolBar.getThemeName());
        assertEquals(View.GONE, b(a).toolBar.ivThemeLogo.getVisibility());

        // Idling the looper lets the "apply" ad finish loading. After the back click, the activity
        // is finishing, that ad no longer reports loaded, and no soft input is shown.
        ShadowLooper.idleMainLooper();
        assertTrue(AdManager.INSTANCE.getAd("apply").isLoaded(null));
        b(a).toolBar.ivBack.performClick();
        assertTrue(a.isFinishing());
        assertFalse(AdManager.INSTANCE.getAd("apply").isLoaded(null));
        assertFalse(softInputVisible());
    }

    @Test
    public void themeNotInstalledIsApplied() throws Exception {
        // The keyboard is set up before any screen opens; the applied results below depend on that
        // state.
        SetupKeyboardActivityTest.setUpKeyboard(ctx);
        ThemeManager tm = ThemeManager.Holder.INSTANCE;
        downloadZip("com.zip");
        CustomTheme custom = new CustomTheme();
        custom.key = "diy_1";
        custom.name = "Mine";
        tm.saveCustomTheme(custom);
        Intent[] intents = {F.createPackIntent(ctx, "com.zip", "home"), F.createIntent(ctx, "diy", custom),
                F.createPackIntent(ctx, "com.none", "home"), F.createApkIntent(ctx, "diy_1", "home"),
                TryoutKeyboardActivity.createIntent(ctx)};
        // The zip archive and the saved diy theme are applied (true). The missing pack "com.none"
        // is not (false), so the current theme stays "diy_1". The apk and plain intents never set
        // the value (null), and the current theme still reads "diy_1".
        Boolean[] applied = {true, true, false, null, null};
        String[] current = {"com.zip", "diy_1", "diy_1", "diy_1", "diy_1"};
        for (int i = 0; i < intents.length; i++) {
            TryoutKeyboardActivity a = start(intents[i]).get();
            assertEquals(applied[i], a.getViewModel().themeApplied.getValue());
            assertEquals(current[i], tm.getCurrentTheme(ctx).key);
        }
    }

    @Test
    public void activateSetsUpThenAppliesThePackAndKeyboardOpensAndSentTextIsListed() throws Exception {
        downloadZip("com.zip");
        // Source "keyboard": the preview frame is visible and the soft keyboard stays hidden until
        // activation.
        ActivityController<TryoutKeyboardActivity> c = start(F.createPackIntent(ctx, "com.zip", "keyboard"));
        TryoutKeyboardActivity a = c.get();
        assertEquals(View.VISIBLE, b(a).flPreview.getVisibility());
        assertFalse(softInputVisible());
        b(a).tvActivate.performClick();
        // Activation starts SetupKeyboardActivity for a result and passes the source inside the
        // "extra_bundle" bundle extra.
        Intent setup = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals("keyboard", setup.getBundleExtra("extra_bundle").getString("source"));

        // The keyboard is set up before RESULT_OK is delivered. The result handler then shows the
        // soft keyboard and applies the pack, making "com.zip" current.
        SetupKeyboardActivityTest.setUpKeyboard(ctx);
        shadowOf(a).receiveResult(setup, Activity.RESULT_OK, null);
        assertTrue(softInputVisible());
        assertEquals(Boolean.TRUE, a.getViewModel().themeApplied.getValue());
        assertEquals("com.zip", ThemeManager.Holder.INSTANCE.getCurrentTheme(ctx).key);

        b(a).etKeyboardTry.setText("hello");
        // Sending through the editor action adds two message rows after the looper idles: a time
        // row matching HH:mm, then the text. The field is then emptied.
        b(a).etKeyboardTry.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ShadowLooper.idleMainLooper();
        List<Multiple> rows = a.getViewModel().messages.getValue();
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).content.matches("\\d\\d:\\d\\d"));
        assertEquals("hello", rows.get(1).content);
        assertEquals("", b(a).etKeyboardTry.getText().toString());
        // The RecyclerView needs a measure and layout pass to create view holders; without it
        // findViewHolderForAdapterPosition returns null.
        b(a).recyclerList.measure(0, 0);
        b(a).recyclerList.layout(0, 0, 1000, 1000);
        assertEquals("hello", ((TextView) b(a).recyclerList.findViewHolderForAdapterPosition(1).itemView).getText());
    }

    @Test
    public void showEventNamesThemeAndCountsTryouts() {
        // The "key_target" extra makes "t1" the key and name reported in that page's show event.
        Intent more = F.createPackIntent(ctx, "com.pack", "more_keyboard").putExtra("key_target", "t1");
        start(F.createPackIntent(ctx, "com.pack", "diy"));
        start(more);
        start(F.createApkIntent(ctx, own, "home"));
        start(TryoutKeyboardActivity.createIntent(ctx));
        String name = ctx.getString(R.string.app_name);
        // The three show events count up n=1..3 and report pkg as the app's own package, even for
        // the "com.pack" intents. The key is the source for the diy pack and the target for the
        // more_keyboard pack.
        String[] expected = {
                "theme_apply_page/show {key=diy, n=1, name=diy, pkg=" + own + ", source=diy}",
                "theme_apply_page/show {key=t1, n=2, name=t1, pkg=" + own + ", source=more_keyboard}",
                "theme_apply_page/show {key=" + own + ", n=3, name=" + name + ", pkg=" + own + ", source=home}",
                "check_out_activity_layout/check_out_activity_layout_kb_open {pkg=" + own + "}"};
        // ShadowLog keeps android.util.Log calls grouped by tag, so exactly these four Analytics
        // lines must have been written, in order.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Analytics");
        assertEquals(expected.length, logs.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], logs.get(i).msg);
        }
    }
}
