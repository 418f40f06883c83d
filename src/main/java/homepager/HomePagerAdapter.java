/*
 * Gives a ViewPager2 a fixed six pages. Each page's Fragment is built on demand by calling the
 * factory with the page position.
 */
package homepager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.functions.Function1;

/**
 * The six home pages, each made by the factory for its position.
 */
public final class HomePagerAdapter extends FragmentStateAdapter {
    public final Function1<Object, Object> pageFactory;

    public HomePagerAdapter(Fragment host, Function1 pageFactory) {
        super(host);
        this.pageFactory = pageFactory;
    }

    @Override
    public Fragment createFragment(int position) {
        // The position is boxed to an Integer for the raw Function1. A factory that returns
        // anything but a Fragment fails here with a ClassCastException.
        return (Fragment) pageFactory.invoke(position);
    }

    @Override
    public int getItemCount() {
        return 6;
    }
}
