/*
 * Holds the inflated loading_item view and binds nothing; adapters build it through
 * Companion.create.
 */
package viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.love.you.emoji.R;

/**
 * The spinner row shown while the next page loads.
 */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    public static final class Companion {
        public LoadingViewHolder create(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches item views on its own; parent
            // only supplies layout params.
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
        }
    }
}
