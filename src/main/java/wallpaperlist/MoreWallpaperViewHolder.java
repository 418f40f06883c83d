/*
 * Shows one wallpaper's thumbnail in a row whose root is itself an ImageView. Companion.create
 * inflates more_wallpaper_item, and bind loads the image with Glide.
 */
package wallpaperlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.love.you.emoji.R;

/** One of the other wallpapers: its thumbnail. */
public final class MoreWallpaperViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    /**
     * Takes an ImageView rather than any View, so bind can cast itemView safely back to ImageView.
     */
    public MoreWallpaperViewHolder(ImageView view) {
        super(view);
    }

    public void bind(Wallpaper wallpaper) {
        // The item background colour shows until the thumbnail arrives. centerCrop fills the cell
        // and crops the edges instead of letterboxing.
        Glide.with(itemView).load(wallpaper.getThumbUrl()).placeholder(R.color.item_default_background)
                .centerCrop().into((ImageView) itemView);
    }

    public static final class Companion {
        public MoreWallpaperViewHolder create(ViewGroup parent) {
            return new MoreWallpaperViewHolder((ImageView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.more_wallpaper_item, parent, false));
        }
    }
}
