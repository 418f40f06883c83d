/*
 * A holder with no behaviour beyond its inflated ad_placeholder_item view; adapters create it
 * through Companion.create.
 */
package viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.love.you.emoji.R;

/**
 * An empty row for items that have no layout of their own.
 */
public final class AdPlaceholderViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public AdPlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    public static final class Companion {
        /**
         * Inflates against parent to get its layout params but does not attach, because
         * RecyclerView adds item views itself.
         */
        public AdPlaceholderViewHolder create(ViewGroup parent) {
            return new AdPlaceholderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_placeholder_item, parent, false));
        }
    }
}
