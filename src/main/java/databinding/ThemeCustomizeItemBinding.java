/*
 * Wraps the item layout whose root is itself a horizontal list, so getRoot and recyclerView give
 * the list.
 */
package databinding;

import androidx.viewbinding.ViewBinding;

import com.common.widgets.HorizontalRecyclerView;

/** View binding of theme_customize_item: the root is the list. */
public final class ThemeCustomizeItemBinding implements ViewBinding {
    public final HorizontalRecyclerView rootView;
    public final HorizontalRecyclerView recyclerView;

    /**
     * Both arguments are stored as given, and nothing checks that they are the same instance.
     */
    public ThemeCustomizeItemBinding(HorizontalRecyclerView rootView, HorizontalRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public HorizontalRecyclerView getRoot() {
        return rootView;
    }
}
