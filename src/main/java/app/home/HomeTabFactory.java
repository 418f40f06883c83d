/*
 * Turns a tab position into the fragment shown on that page of the home pager, and is the single
 * shared instance that KeyboardHomeFragment hands to HomePagerAdapter. Positions 1 and 4 get
 * ThemeListFragment pages, 2 and 3 get TabFragment and ThemeTabFragment, and every other position
 * gets a ThemeHomeFragment feed.
 */
package app.home;

import com.ikeyboard.theme.love.you.emoji.R;
import com.bralerix.plugin.manager.App;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tabpage.TabFragment;
import theme.store.ThemeListFragment;
import themetab.ThemeTabFragment;

public final class HomeTabFactory extends Lambda implements Function1 {
    public static final HomeTabFactory INSTANCE = new HomeTabFactory();

    @Override
    public final Object invoke(Object position) {
        // The argument must be a Number, or the cast throws ClassCastException.
        int intValue = ((Number) position).intValue();
        ThemeListFragment.Factory factory;
        String title;
        if (intValue != 1) {
            if (intValue == 2) {
                return new TabFragment();
            }
            if (intValue == 3) {
                return new ThemeTabFragment();
            }
            if (intValue != 4) {
                ThemeHomeFragment.Companion companion;
                String apiKey;
                // Only 5 selects the customize feed; 0, negatives and anything above 5 all fall
                // back to the feature feed.
                if (intValue != 5) {
                    companion = ThemeHomeFragment.Companion;
                    apiKey = App.getContext().getString(R.string.theme_home_feature);
                } else {
                    companion = ThemeHomeFragment.Companion;
                    apiKey = App.getContext().getString(R.string.theme_home_customize);
                }
                return companion.newInstance(apiKey);
            }
            factory = ThemeListFragment.FACTORY;
            title = App.getContext().getString(R.string.theme_home_daily);
        } else {
            factory = ThemeListFragment.FACTORY;
            title = App.getContext().getString(R.string.theme_home_hot);
        }
        return factory.create(title);
    }

    public HomeTabFactory() {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
    }
}
