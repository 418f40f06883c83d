/*
 * Base holder for theme rows. bind stores the item and loads its thumbnail with Glide, using a
 * placeholder and rounded corners, into the view a subclass supplies through thumbView. The
 * constructor installs a single row click listener that hands the currently bound item to the
 * callback, skipping a null item and the EMPTY item.
 */
package theme.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.love.you.emoji.R;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeItem;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import ext.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public abstract class ThemeViewHolder extends RecyclerView.ViewHolder {

    /**
     * Last bound item; stays null until bind first runs, so clicks before that do nothing.
     */
    public ThemeItem item;

    public final Function1<ThemeItem, Unit> onItemClick;

    public abstract ImageView thumbView();

    /**
     * Subclasses that override bind must call this so the item is stored and the thumbnail loaded;
     * into() on a recycled view replaces the Glide request made for its previous item.
     */
    @CallSuper
    public void bind(ThemeItem item) {
        this.item = item;
        Theme theme = item.getTheme();
        final Resources resources = itemView.getResources();
        // The corner radius comes from a dimension resource in pixels, so it scales with screen
        // density.
        final int dimenPx = resources.getDimensionPixelSize(R.dimen.more_apps_item_corner);
        Glide.with(itemView.getContext())
                .load(theme.getThumbUrl())
                .placeholder(R.drawable.promotion_theme_placeholder)
                .transform(new RoundedCorners(dimenPx))
                .into(thumbView());
    }

    public ThemeViewHolder(View itemView, Function1<? super ThemeItem, Unit> onItemClick) {
        super(itemView);
        // Unchecked cast; the callback is only ever invoked with a ThemeItem.
        this.onItemClick = (Function1<ThemeItem, Unit>) onItemClick;
        final class ItemClick extends Lambda implements Function1 {
            ItemClick() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                // The field is read at click time, so a recycled holder reports the item it
                // currently shows.
                ThemeItem item = ThemeViewHolder.this.item;
                // The empty placeholder item does not react to clicks.
                if (item != null && item != ThemeItem.Companion.getEMPTY()) {
                    ThemeViewHolder.this.onItemClick.invoke(item);
                }
                return Unit.INSTANCE;
            }
        }
        ItemClick clickFun = new ItemClick();
        itemView.setOnClickListener(new ViewUtils.ClickListener(clickFun));
    }
}
