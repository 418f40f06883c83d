/*
 * Binds SingleCategoryThemeThumb entries from the public items list into theme_thumb_item cells.
 * Callers fill items and must notify the adapter themselves. Each bind sets padding that depends
 * on the column, the name and button texts, and a rounded preview loaded by Glide. It also
 * installs a click listener that builds an Item from the thumb's key and package name and starts
 * ThemeDetailActivity.
 */
package thumb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bralerix.model.app.Item;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.love.you.emoji.R;

import java.util.ArrayList;

/** The store list's cells (theme_thumb_item); a tap opens the theme's detail. */
public final class ThemeThumbAdapter extends RecyclerView.Adapter<ThemeThumbAdapter.Holder> {

    /**
     * Public and mutable; getItemCount reads its size directly.
     */
    public final ArrayList<SingleCategoryThemeThumb> items = new ArrayList<>();
    private final Context context;

    public ThemeThumbAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.theme_thumb_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SingleCategoryThemeThumb thumb = items.get(position);
        // Equal gaps: the left column keeps the wide gap on its start side, the right one on its end.
        int gap = context.getResources().getDimensionPixelSize(R.dimen.theme_thumb_gap);
        // Example: with a gap of 8 px, a left cell gets padding 16,8,8,8 and a right cell
        // 8,8,16,8. Two neighbours therefore meet with 8+8=16 px between them, the same as each
        // outer edge.
        holder.itemView.setPadding(thumb.left ? 2 * gap : gap, gap, thumb.left ? gap : 2 * gap, gap);
        holder.name.setText(thumb.name);
        holder.button.setText(thumb.buttonText);
        // The placeholder drawable shows until the preview loads, and the corners are rounded by
        // the more_apps_item_corner size.
        Glide.with(context)
                .load(thumb.previewUrl)
                .placeholder(R.drawable.promotion_theme_placeholder)
                .transform(new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.more_apps_item_corner)))
                .into(holder.preview);
        // The listener is replaced on every bind, so a recycled holder never keeps the previous
        // thumb's target.
        holder.itemView.setOnClickListener(v -> {
            Item item = new Item(thumb.key, thumb.packageName);
            // The position is read at click time, so it reflects where the cell is now rather than
            // where it was when bound; RecyclerView gives -1 if the cell is no longer bound.
            context.startActivity(ThemeDetailActivity.intentBuilder.createIntentWithItem(context, item, "store",
                    "", holder.getBindingAdapterPosition(), ""));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the three child views, looked up once for each inflated cell.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView name;
        final TextView button;

        Holder(View view) {
            super(view);
            preview = view.findViewById(R.id.thumbIV);
            name = view.findViewById(R.id.thumbNameTV);
            button = view.findViewById(R.id.thumbButtonTV);
        }
    }
}
