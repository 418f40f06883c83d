/*
 * Keeps a gallery card's view binding and its select callback together; the binding's root becomes
 * the item view, and MoreAppsClickListener reads onSelect from here on a tap.
 */
package themestore;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ThemeItem;

import databinding.MoreAppsItemNoTitleBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A theme card of the gallery; the adapter binds its image. */
public final class MoreAppsViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();
    public final MoreAppsItemNoTitleBinding binding;
    /**
     * Takes the tapped ThemeItem; the Unit it returns is not used.
     */
    public final Function1<? super ThemeItem, Unit> onSelect;

    public MoreAppsViewHolder(MoreAppsItemNoTitleBinding binding, Function1<? super ThemeItem, Unit> onSelect) {
        super(binding.getRoot());
        this.binding = binding;
        this.onSelect = onSelect;
    }

    public static final class Companion {
    }
}
