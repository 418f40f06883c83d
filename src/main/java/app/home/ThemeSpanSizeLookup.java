package app.home;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.data.model.ThemeItem;

/** Theme cards take one of the two columns; every other row takes both. */
public final class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final ThemeHomeFragment fragment;

    public ThemeSpanSizeLookup(ThemeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.themeAdapter.items.get(position) instanceof ThemeItem ? 1 : 2;
    }
}
