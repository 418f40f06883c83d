/*
 * Robolectric tests of the keyboard home screen, run against a local ThemeServer. start opens the
 * server with port 0, reads the real port back, points RequestManager at it, sets HomeActivity up,
 * and takes the binding from the first fragment. stop ends the activity's lifecycle and then stops
 * the server. The tests cover the tab titles and factory pages, tab text styling and the app bar
 * background, the apply flow through setup or try-out, and the DIY and more buttons.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.android.inputmethod.latin.setup.SetupKeyboardActivityTest;
import com.bralerix.plugin.manager.App;
import com.bralerix.request.RequestManager;
import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import databinding.KeyboardHomeBinding;
import server.ThemeServer;
import tabpage.TabFragment;
import tabstyle.TabColors;
import theme.store.ThemeListFragment;
import themetab.ThemeTabFragment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardHomeFragmentTest {
    private ThemeServer server;
    private ActivityController<HomeActivity> controller;
    private KeyboardHomeBinding binding;

    @Before
    public void start() throws Exception {
        server = ThemeServer.start(0);
        RequestManager.setBaseUrl(App.getContext(), "http://localhost:" + server.port() + "/");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Drains posted main-thread work before the fragment list is read.
        ShadowLooper.idleMainLooper();
        KeyboardHomeFragment fragment = (KeyboardHomeFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        binding = (KeyboardHomeBinding) fragment.binding;
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void homeShowsPreviewAndSixTabsOverTheFactoryPages() {
        // The preview container gets this app's own package, and a popup is pending while the
        // screen is resumed.
        assertEquals(App.getContext().getPackageName(), binding.keyboardContainer.packageName);
        assertTrue(binding.keyboardContainer.preview.popupPending);
        // The background image spans from the top of the keyboard container to the bottom of the
        // apply button.
        assertEquals(binding.applyV.getBottom() - binding.keyboardContainer.getTop(), binding.bgIV.getHeight());
        String[] titles = {"Featured", "Hot", "Emoji & Wallpaper", "Themes", "Daily", "Customize"};
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], binding.tabLayout.getTabAt(i).getText().toString());
        }
        // There are seven factory positions but only six tabs; index 6 is checked as one more
        // Featured page with key "feature".
        Class<?>[] pages = {ThemeHomeFragment.class, ThemeListFragment.class, TabFragment.class,
                ThemeTabFragment.class, ThemeListFragment.class, ThemeHomeFragment.class, ThemeHomeFragment.class};
        // A null entry means that page's arguments are not checked. List pages store the key under
        // key_request_theme and home pages under request_api_key.
        String[] keys = {"feature", "hot", null, null, "daily", "customize", "feature"};
        for (int i = 0; i < 7; i++) {
            Object page = HomeTabFactory.INSTANCE.invoke(i);
            assertEquals(pages[i], page.getClass());
            if (keys[i] != null) {
                android.os.Bundle args = ((androidx.fragment.app.Fragment) page).getArguments();
                assertEquals(keys[i], args.getString(page instanceof ThemeListFragment ? "key_request_theme" : "request_api_key"));
            }
        }
        // The pager's page 0 (FragmentStateAdapter tags its pages "f" + id) is the factory's Featured page.
        androidx.fragment.app.Fragment first = fragment().getChildFragmentManager().findFragmentByTag("f0");
        assertEquals(ThemeHomeFragment.class, first.getClass());
        assertEquals("feature", first.getArguments().getString("request_api_key"));
        // Pausing the screen must clear the pending popup.
        controller.pause();
        assertFalse(binding.keyboardContainer.preview.popupPending);
    }

    @Test
    public void selectedTabAndCollapsedAppBarTakeTheirStyle() {
        // With tab 2 selected, each tab's text must show the first TabColors colour at 17 sp when
        // selected and the second colour at 14 sp otherwise.
        binding.tabLayout.getTabAt(2).select();
        for (int i = 0; i < 6; i++) {
            TextView text = findText(binding.tabLayout.getTabAt(i).view);
            boolean selected = i == 2;
            assertEquals((int) (selected ? TabColors.colors().getFirst() : TabColors.colors().getSecond()), text.getCurrentTextColor());
            // Dividing the pixel size by scaledDensity converts it back to sp, compared within
            // 0.01.
            assertEquals(selected ? 17f : 14f, text.getTextSize() / text.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        }
        // Collapsing without animation must give the tab strip a plain colour background.
        // Expanding again restores the fragment's expandedBackground drawable.
        binding.appActionBar.setExpanded(false, false);
        // Idling runs work queued by the collapse before the background is read.
        ShadowLooper.idleMainLooper();
        assertTrue(binding.tabLayout.getBackground() instanceof ColorDrawable);
        binding.appActionBar.setExpanded(true, false);
        ShadowLooper.idleMainLooper();
        assertEquals(fragment().expandedBackground, binding.tabLayout.getBackground());
    }

    @Test
    public void applyOpensSetupWhenNeededElseTheTryout() throws Exception {
        Activity activity = controller.get();
        // Before the keyboard is set up, apply starts SetupKeyboardActivity for a result.
        // Returning RESULT_OK then starts the try-out with type 1 and this app's package, and logs
        // apply_click under the Analytics tag.
        binding.applyV.performClick();
        Intent setup = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        assertTryout(shadowOf(activity).getNextStartedActivity(), 1, activity.getPackageName());
        assertTrue(lastLog().contains("keyboard_page/apply_click"));

        String own = activity.getPackageName();
        // Once the keyboard is set up, a tap at mid-width, 10 px above the bottom of the keyboard
        // view, opens the try-out directly with source "keyboard".
        SetupKeyboardActivityTest.setUpKeyboard(activity);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) { // a tap on the keys
            binding.keyboardContainer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, binding.keyboardContainer.getWidth() / 2f, binding.keyboardContainer.preview.keyboardView.getBottom() - 10, 0));
        }
        ShadowLooper.idleMainLooper();
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertTryout(tryout, 1, own);
        assertEquals("keyboard", tryout.getStringExtra("key_source"));
        assertTrue(lastLog().contains("keyboard_page/preview_click"));
    }

    @Test
    public void diyAndMoreButtonsOpenTheirScreens() {
        Activity activity = controller.get();
        // The DIY button opens DiyThemeSaveActivity with a custom_theme extra, and the more button
        // opens the try-out with type 15 and an empty package.
        binding.diyFloatAction.performClick();
        Intent diy = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiyThemeSaveActivity.class.getName(), diy.getComponent().getClassName());
        assertTrue(diy.hasExtra("custom_theme"));
        binding.appMore.performClick();
        assertTryout(shadowOf(activity).getNextStartedActivity(), 15, "");
    }

    /**
     * Looks the fragment up fresh on each call instead of keeping the one found in start.
     */
    private KeyboardHomeFragment fragment() {
        return (KeyboardHomeFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * A missing type extra reads as 0 and a missing package as null, so both fail against the
     * expected values.
     */
    private static void assertTryout(Intent intent, int type, String pkg) {
        assertEquals(TryoutKeyboardActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("key_tryout_type", 0));
        assertEquals(pkg, intent.getStringExtra("key_package_name"));
    }

    /**
     * Returns the newest Analytics log message; it throws an index error when nothing was logged.
     */
    private static String lastLog() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Analytics");
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * Returns the view itself if it is a TextView, otherwise its first direct TextView child,
     * otherwise null. It searches only one level and assumes any non-TextView is a ViewGroup.
     */
    private static TextView findText(android.view.View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                return (TextView) group.getChildAt(i);
            }
        }
        return null;
    }
}
