/*
 * Inflates tab_fragment and fills its ViewPager2 with two pages, the emoji page at position 0 and
 * the wallpaper page at 1. It then links the TabLayout to the pager, so each tab carries its label
 * and selects its page.
 */
package tabpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.love.you.emoji.R;

/** The home tab page of emoji packs and wallpapers: two inner tabs, Emoji and Wallpaper. */
public final class TabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewPager2 viewPager = view.findViewById(R.id.viewPager);
        // Pages are created on demand by this fragment-owned adapter. Every position but 0 gives
        // the wallpaper page, so the count of 2 and the tab labels must change together.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return 2;
            }

            @Override
            public Fragment createFragment(int position) {
                return position == 0 ? new EmojiPageFragment() : new WallpaperPageFragment();
            }
        });
        // attach must follow setAdapter, since the mediator builds one tab per adapter item.
        new TabLayoutMediator((TabLayout) view.findViewById(R.id.tabLayout), viewPager,
                (tab, position) -> tab.setText(position == 0 ? R.string.tab_emoji : R.string.tab_wallpaper)).attach();
    }
}
