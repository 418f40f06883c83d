/*
 * Sets each home tab's text from its position, for use with a TabLayoutMediator over the home
 * pager.
 */
package app.home;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.love.you.emoji.R;

/**
 * Gives each home tab the title of its page.
 */
public final class HomeTabTitles implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Indexed by tab position, so the order must match the pager's pages; a position of six or
     * more throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] TITLES = {R.string.home_tab_featured, R.string.home_tab_hot,
            R.string.home_tab_emoji_wallpaper, R.string.home_tab_themes, R.string.home_tab_daily,
            R.string.home_tab_customize};

    public HomeTabTitles(KeyboardHomeFragment fragment) {
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(TITLES[position]);
    }
}
