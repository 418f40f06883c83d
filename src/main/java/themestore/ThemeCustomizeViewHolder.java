/*
 * Builds a row holder whose nested RecyclerView gets its own CustomizeThemeAdapter, created once
 * per holder and exposed as adapter so the outer list can fill it.
 */
package themestore;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ThemeItem;

import customize.CustomizeThemeAdapter;
import databinding.ThemeCustomizeItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The gallery's horizontal row of themes; a tap on one goes to onSelect. */
public final class ThemeCustomizeViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();
    public final CustomizeThemeAdapter adapter;

    public ThemeCustomizeViewHolder(ThemeCustomizeItemBinding binding, Function1<? super ThemeItem, Unit> onSelect) {
        super(binding.getRoot());
        // The select callback passes straight to the inner adapter, so a tap inside the row
        // reaches the outer list's handler.
        adapter = new CustomizeThemeAdapter(onSelect);
        binding.recyclerView.setAdapter(adapter);
    }

    public static final class Companion {
    }
}
