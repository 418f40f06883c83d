package app.home;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import databinding.KeyboardHomeBinding;

/**
 * Gives the tab strip the expanded drawable while the app bar is open and the colour once it has
 * collapsed.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final KeyboardHomeFragment fragment;

    public AppBarOffsetListener(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        TabLayout tabLayout = ((KeyboardHomeBinding) fragment.binding).tabLayout;
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            tabLayout.setBackgroundColor(fragment.neonBgColor);
        } else {
            tabLayout.setBackground(fragment.expandedBackground);
        }
    }
}
