/*
 * Hands the binding's root view and the click callback to ThemeViewHolder and supplies previewIV
 * through thumbView. After the superclass's bind has run, it sets nameTV from the theme's name.
 */
package theme.adapter;

import android.widget.ImageView;

import com.bralerix.data.model.ThemeItem;

import databinding.MoreAppsItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A more_apps_item cell: the theme's preview and name. */
public final class MoreAppsViewHolder extends ThemeViewHolder {
    private final MoreAppsItemBinding binding;

    public MoreAppsViewHolder(MoreAppsItemBinding binding, Function1<? super ThemeItem, Unit> onItemClick) {
        super(binding.getRoot(), onItemClick);
        this.binding = binding;
    }

    @Override
    public ImageView thumbView() {
        return binding.previewIV;
    }

    @Override
    public void bind(ThemeItem item) {
        super.bind(item);
        binding.nameTV.setText(item.getTheme().getName());
    }
}
