/*
 * Shows the items list as image cells and binds each through ThemeViewHolder, passing the onSelect
 * callback into every holder. The list is public and unobserved, so whoever changes it must call a
 * notify method for the rows to redraw.
 */
package customize;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ThemeItem;
import com.ikeyboard.theme.love.you.emoji.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import theme.adapter.ThemeViewHolder;

/** The themes of the gallery's horizontal row, as fixed-width image cells. */
public final class CustomizeThemeAdapter extends RecyclerView.Adapter<ThemeViewHolder> {

    public final ArrayList<ThemeItem> items = new ArrayList<>();
    private final Function1<? super ThemeItem, Unit> onSelect;

    public CustomizeThemeAdapter(Function1<? super ThemeItem, Unit> onSelect) {
        this.onSelect = onSelect;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = (ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_apps_item_no_title, parent, false);
        // Overrides the layout's width with customize_item_width; the layout's root is a
        // RatioImageView, so its height then becomes 0.75 of this width.
        image.getLayoutParams().width = parent.getResources().getDimensionPixelSize(R.dimen.customize_item_width);
        // The anonymous subclass gives ThemeViewHolder the cell's image as its thumbnail view.
        return new ThemeViewHolder(image, onSelect) {
            @Override
            public ImageView thumbView() {
                return image;
            }
        };
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
