/*
 * Sets up the empty state of a ThemeListFragment's EmptyLayout. When the empty view is created, it
 * stores the title and button views on the fragment and makes the button call loadThemes again.
 */
package theme.store;

import android.view.View;
import android.widget.TextView;

import com.ikeyboard.theme.love.you.emoji.R;
import com.bralerix.widget.EmptyLayout;

public final class EmptyLayoutListener implements EmptyLayout.EmptyLifeCycle {

    public final ThemeListFragment fragment;

    public EmptyLayoutListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreateEmptyView(View container) {
        fragment.titleView = (TextView) container.findViewById(R.id.empty_title);
        fragment.actionButton = (TextView) container.findViewById(R.id.empty_btn);
        ThemeListFragment listFragment = fragment;
        View button = listFragment.actionButton;
        // The button comes from a lookup by id and may be absent, in which case the empty state
        // offers no retry.
        if (button != null) {
            button.setOnClickListener(v -> listFragment.loadThemes());
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }
}
