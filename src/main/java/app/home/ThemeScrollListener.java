/*
 * Scroll listener for the theme gallery grid that triggers the view model's next-page load when
 * the user nears the end.
 */
package app.home;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Asks for the next page once the gallery shows one of its last rows. */
public final class ThemeScrollListener extends RecyclerView.OnScrollListener {
    private static final int LOAD_AHEAD = 4;
    private final ThemeHomeFragment fragment;

    public ThemeScrollListener(ThemeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        // With 20 items, the load starts once the last visible position reaches 16; calling again
        // while a request is out does nothing, because loadData returns early.
        if (manager.getItemCount() > 0 && manager.findLastVisibleItemPosition() >= manager.getItemCount() - LOAD_AHEAD) {
            fragment.getViewModel().loadData();
        }
    }
}
