/*
 * Covers the screen that previews a user-built theme passed in as JSON and saves it once a
 * rewarded ad is watched. Tests check the preview's keys, tags, effects and margins, the ad
 * loading and error paths, saving with and without a usable sound file, a missing theme, and
 * applying a saved theme through the keyboard setup screen. Helpers write small PNG files into app
 * storage, build theme JSON around fixed key and text colours, and launch the screen with that
 * JSON as an extra. The controller field holds the last launched screen so tearDown can destroy
 * it. Analytics events are checked through messages logged under the "Analytics" tag.
 */
package com.bralerix.themecreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.love.you.emoji.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import ads.Ad;
import ads.AdManager;
import audio.SoundPlayer;
import custom.CustomTheme;
import databinding.ActivityDiyThemeSaveBinding;
import diy.BackgroundUrlHolder;
import diysave.DiyThemeSaveViewModel;
import preview.KeyboardPreviewHolder;
import theme.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class DiyThemeSaveActivityTest {

    /**
     * Opaque ARGB key fill and text colour written into theme() and compared in the assertions, so
     * a preview colour can be traced to the JSON.
     */
    private static final int KEY = 0xFF3366CC;
    private static final int TEXT = 0xFFFFEE00;
    /**
     * Set by start() on each launch; tearDown destroys only the last one, so a test that launches
     * twice destroys the first itself.
     */
    private ActivityController<DiyThemeSaveActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /**
     * Writes a 4 by 4 PNG into the app files directory and returns its path; the tests use it both
     * as a background and, under an .ogg name, as a sound path.
     */
    private static String file(String name) throws Exception {
        File f = new File(App.getContext().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /**
     * A web background address, compared as a string in the logged save event and in
     * BackgroundUrlHolder.
     */
    private static final String WEB_BG = "http://localhost:9/bg.png";

    /**
     * extra is spliced in just before the closing brace, so it must be empty or begin with a
     * comma. The theme has opacity 40, blur 8, key hints on, the tag string "!@#", a button effect
     * object and animation 2.
     */
    private static String theme(String background, String extra) throws Exception {
        return "{\"key\":\"diy_1\",\"name\":\"My DIY\",\"background\":\"" + background + "\",\"keyStyle\":" + KEY
                + ",\"font\":\"monospace\",\"textColor\":" + TEXT + ",\"opacity\":40,\"blur\":8,\"keyHint\":true,"
                + "\"keyTag\":\"!@#\",\"buttonEffect\":{\"type\":1,\"id\":7},\"buttonAnimation\":2" + extra + "}";
    }

    /**
     * With a null json the extra holds null, which the missing-theme test relies on.
     */
    private DiyThemeSaveActivity start(String json) {
        Intent intent = new Intent(App.getContext(), DiyThemeSaveActivity.class)
                .putExtra(DiyThemeSaveViewModel.EXTRA_THEME, json);
        controller = Robolectric.buildActivity(DiyThemeSaveActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * True when any Analytics message starts with line, so an event can be matched with or without
     * its parameter map.
     */
    private static boolean logged(String line) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.startsWith(line)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the left or right margin; the view's layout params must be margin params or the cast
     * fails.
     */
    private static int margin(View v, boolean left) {
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        return left ? p.leftMargin : p.rightMargin;
    }

    @Test
    public void previewShowsEveryPartOfTheTheme() throws Exception {
        // A local background and a sound path are both given, so the preview should load both.
        DiyThemeSaveActivity activity = start(theme(file("bg.png"), ",\"sound\":\"" + file("click.ogg") + "\""));
        KeyboardPreviewHolder h = activity.getMPreviewHolder();
        TextView q = h.keys.get(0);

        // On the save screen the preview has no header, the sound and opacity sliders are
        // disabled, and the text colour and blur rows are hidden.
        assertEquals(View.GONE, h.headerHolder.getRoot().getVisibility());
        assertFalse(activity.findViewById(R.id.seek_bar_sound).isEnabled());
        assertFalse(activity.findViewById(R.id.seek_bar_opacity).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_text_color).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_blur).getVisibility());
        // The first key has twice the margin on its left and the normal margin on its right;
        // function6's right margin and the space row's bottom margin are also doubled, so the
        // outer edges get twice the gap between keys.
        int m = activity.getResources().getDimensionPixelSize(R.dimen.custom_keyboard_key_margin);
        assertEquals(2 * m, margin(q, true));
        assertEquals(m, margin(q, false));
        assertEquals(2 * m, margin(activity.findViewById(R.id.function6), false));
        assertEquals(2 * m, ((ViewGroup.MarginLayoutParams) h.space.getLayoutParams()).bottomMargin);

        assertNotNull(h.background.getDrawable());
        assertTrue(h.background.getHeight() > 0);
        // A local file background leaves the shared web URL unset.
        assertNull(BackgroundUrlHolder.url);
        GradientDrawable key = (GradientDrawable) q.getBackground();
        assertEquals(KEY, key.getColor().getDefaultColor());
        // Opacity 40 becomes alpha 40 * 255 / 100 = 102 with integer division.
        assertEquals(40 * 255 / 100, key.getAlpha());
        assertEquals(TEXT, q.getCurrentTextColor());
        assertEquals(TEXT, h.tags.get(0).getCurrentTextColor());
        assertEquals(android.graphics.Typeface.create("monospace", 0), q.getTypeface());
        // Tags take one character per key from "!@#": key 0 shows "!", and key 3, past the third
        // character, shows an empty string.
        assertEquals("!", h.tags.get(0).getText().toString());
        assertEquals("", h.tags.get(3).getText().toString());
        assertEquals(View.VISIBLE, h.tags.get(0).getVisibility());
        // The button effect appears as a ripple foreground and the button animation as a state
        // list animator on the key.
        assertTrue(q.getForeground() instanceof RippleDrawable);
        assertNotNull(q.getStateListAnimator());
        assertNotNull(h.soundPack);
        controller.destroy(); // opacity with no key style: the keys have no background to fade
        // Text colour -16711936 equals 0xFF00FF00; a theme with opacity but no key style or
        // background must still load and colour its text.
        q = start("{\"key\":\"diy_op\",\"opacity\":50,\"textColor\":-16711936}").getMPreviewHolder().keys.get(0);
        assertEquals(0xFF00FF00, q.getCurrentTextColor());
        // Opening the screen logs its show event.
        assertTrue(logged("diy_finish_page/show"));
    }

    @Test
    public void rewardedUnlockSavesThemeAppliesSoundAndMovesToApply() throws Exception {
        // A stored volume of 0.3 is set before launch so the applied sound pack can be checked to
        // use it.
        App.getContext().getSharedPreferences("settings", 0).edit().putFloat("sound_volume", 0.3f).commit();
        DiyThemeSaveActivity activity = start(theme(file("bg.png"), ",\"sound\":\"" + file("click.ogg") + "\""));
        ActivityDiyThemeSaveBinding b = activity.getBinding();
        Ad ad = AdManager.INSTANCE.getAd("general_rewarded");
        ad.removeListener(activity.getAdListener()); // the loaded ad is used up elsewhere
        ad.show(activity);
        // The listener goes back only after the show, so the screen hears about the load the next
        // click starts and nothing before it.
        ad.addListener(activity.getAdListener());

        b.tvAdUnlock.performClick();
        // With no ad ready, the click starts a load and swaps the unlock label for the spinner.
        assertTrue(ad.isLoading(null));
        assertEquals(View.VISIBLE, b.loadingIV.getVisibility());
        assertEquals(View.GONE, b.tvAdUnlock.getVisibility());
        shadowOf(Looper.getMainLooper()).idle(); // the load completes: the unlock label is back
        assertEquals(View.GONE, b.loadingIV.getVisibility());
        assertEquals(View.VISIBLE, b.tvAdUnlock.getVisibility());
        // A load error also leaves the label showing and the spinner hidden, so the user can tap
        // again.
        activity.getAdListener().onAdError("general_rewarded");
        assertEquals(View.GONE, b.loadingIV.getVisibility());
        assertEquals(View.VISIBLE, b.tvAdUnlock.getVisibility());

        // The second click, with the ad now loaded, goes through to the reward; a local background
        // is logged as own_pic.
        b.tvAdUnlock.performClick();
        assertTrue(logged("theme_customized_save/success {url=own_pic}"));
        // The saved theme comes first in the custom theme list, and the view model keeps it.
        assertEquals("diy_1", ThemeManager.Holder.INSTANCE.getCustomThemes().get(0).key);
        assertNotNull(activity.getViewModel().savedTheme);
        // The applied sound pack uses the stored 0.3 volume exactly, and sound is switched on in
        // settings.
        assertEquals(0.3f, SoundPlayer.getInstance().getSoundPack().getVolume(), 0f);
        assertTrue(App.getContext().getSharedPreferences("settings", 0).getBoolean("sound_enabled", false));
        // After the save, the apply button replaces the unlock label.
        assertEquals(View.VISIBLE, b.tvDiyThemeSaveApply.getVisibility());
        assertEquals(View.GONE, b.tvAdUnlock.getVisibility());

        ShadowLog.clear(); // once unlocked, the unlock taps do nothing
        b.themePreviewLayout.performClick();
        assertFalse(logged("diy_finish_page/unlock_click"));
    }

    @Test
    public void rewardWithoutLoadableSoundTurnsSoundOffAndLogsWebBackground() throws Exception {
        // An existing sound pack is set first so the test can see it cleared.
        SoundPlayer.getInstance().setSoundPack(soundpack.SoundPackFactory.create(file("old.ogg")));
        DiyThemeSaveActivity activity = start(theme(WEB_BG, ",\"sound\":\"/no/such.ogg\""));
        // A sound path that does not exist gives the preview no sound pack.
        assertNull(activity.getMPreviewHolder().soundPack);
        // Lets the screen's posted work, including the ad load, finish before the unlock tap.
        shadowOf(Looper.getMainLooper()).idle();

        // The ad area is also an unlock tap; with no loadable sound the player's pack becomes null
        // and sound is switched off.
        activity.getBinding().bgAdView.performClick();
        assertNull(SoundPlayer.getInstance().getSoundPack());
        assertFalse(App.getContext().getSharedPreferences("settings", 0).getBoolean("sound_enabled", true));
        // A web background is logged by its URL instead of own_pic.
        assertTrue(logged("theme_customized_save/success {url=" + WEB_BG + "}"));
    }

    @Test
    public void themeMissingFromIntentShowsErrorAndStaysLocked() {
        // A null theme extra shows the network error toast and never offers the apply button.
        DiyThemeSaveActivity activity = start(null);
        assertEquals(activity.getString(R.string.connection_error_network), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.getBinding().tvDiyThemeSaveApply.getVisibility());
    }

    @Test
    public void applyOpensSetupWhenNeededThenAppliesSavedTheme() throws Exception {
        // The theme is stored as already saved before launch, so the apply button shows at once
        // without an unlock.
        String json = theme(WEB_BG, ",\"isSaved\":true");
        ThemeManager.Holder.INSTANCE.saveCustomTheme(new Gson().fromJson(json, CustomTheme.class));
        DiyThemeSaveActivity activity = start(json);
        ActivityDiyThemeSaveBinding b = activity.getBinding();
        assertEquals(View.VISIBLE, b.tvDiyThemeSaveApply.getVisibility());
        // The ad container must end at or above the top of the apply button.
        assertTrue(b.adContainer.getBottom() <= b.tvDiyThemeSaveApply.getTop());

        // With no keyboard set up, apply first opens the setup screen for a result and does not
        // log the apply click yet.
        b.tvDiyThemeSaveApply.performClick();
        Intent setup = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.inputmethod.latin.setup.SetupKeyboardActivity", setup.getComponent().getClassName());
        Bundle bundle = setup.getBundleExtra("extra_bundle");
        // The bundle's name, key and source entries must each be "diy".
        assertEquals("diy diy diy", bundle.getString("name") + " " + bundle.getString("key") + " " + bundle.getString("source"));
        assertFalse(logged("diy_finish_page/apply_click"));

        // Marks an input method in this package as enabled and default, with id "package/Ime", so
        // when the setup result arrives the keyboard counts as set up.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(activity.getPackageName(), "Ime", "Ime", null)));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                activity.getPackageName() + "/Ime");
        // An OK result from setup applies the saved theme, sets themeApplied and logs the apply
        // click.
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        assertEquals("diy_1", ThemeManager.Holder.INSTANCE.getCurrentTheme(activity).key);
        assertTrue(activity.getViewModel().themeApplied.getValue());
        assertTrue(logged("diy_finish_page/apply_click"));

        // Applying stores the web background in the shared holder; closing clears it and finishes
        // the screen.
        assertEquals(WEB_BG, BackgroundUrlHolder.url);
        b.ivDiyThemeSaveClose.performClick();
        assertNull(BackgroundUrlHolder.url);
        assertTrue(activity.isFinishing());
    }
}
