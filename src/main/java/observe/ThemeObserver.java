package observe;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.Item;

import java.util.List;

import app.home.ThemeHomeFragment;

/** Puts the view model's rows into the gallery (kind 5, its only use). */
public final class ThemeObserver implements Observer<List<Item>> {
    private final ThemeHomeFragment fragment;

    public ThemeObserver(ThemeHomeFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Item> rows) {
        fragment.themeAdapter.items.clear();
        fragment.themeAdapter.items.addAll(rows);
        fragment.themeAdapter.notifyDataSetChanged();
    }
}
