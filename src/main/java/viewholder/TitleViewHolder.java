/*
 * Inflates title_item and, when bound, writes the TitleItem's title into the row.
 */
package viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.love.you.emoji.R;

import android.widget.TextView;

import com.bralerix.data.model.TitleItem;

/**
 * Shows a section title.
 */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public TitleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The root of title_item must itself be a TextView, because bind casts itemView directly.
     */
    public void bind(TitleItem item) {
        ((TextView) itemView).setText(item.getTitle());
    }

    public static final class Companion {
        public TitleViewHolder create(ViewGroup parent) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.title_item, parent, false));
        }
    }
}
