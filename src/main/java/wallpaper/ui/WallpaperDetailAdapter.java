/*
 * Builds the pages of the horizontal preview row for one wallpaper. On each bind, Glide loads the
 * wallpaper image and, for pages 1 and 2, a frame image into the holder's two image views. The
 * full image is requested with the thumbnail as a quicker first image and a placeholder until
 * either arrives. A null wallpaper gets a default drawable from resources instead. Holders bind
 * the two image views by hand from the inflated layout.
 */
package wallpaper.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ikeyboard.theme.love.you.emoji.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

import wallpaper.ui.WallpaperDetailBinding;

import res.ResourceDrawables;

/**
 * Shows one wallpaper in three pages, used by {@link WallpaperItemAdapter} for the preview row.
 */
public final class WallpaperDetailAdapter extends RecyclerView.Adapter<WallpaperDetailAdapter.ImageHolder> {

    public final Wallpaper wallpaper;

    public WallpaperDetailAdapter(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // Page 1 overlays the desktop frame, page 2 the lock screen frame, page 0 no frame.
        int scene;
        switch (position) {
            case 1:
                scene = R.drawable.preview_desktop;
                break;
            case 2:
                scene = R.drawable.preview_lockscreen;
                break;
            default:
                scene = 0;
                break;
        }
        Context context = holder.itemView.getContext();
        RequestBuilder<Drawable> requestBuilder;
        // The null-wallpaper branch has no placeholder, thumbnail or crop, only the default
        // drawable.
        if (wallpaper != null) {
            // Glide runs the thumbnail request alongside the full one and shows it until the full
            // image is ready. centerCrop fills the view and trims the overflow.
            requestBuilder = Glide.with(context)
                    .load(wallpaper.getContent().getImageUrl())
                    .thumbnail(Glide.with(context).load(wallpaper.getThumbUrl()))
                    .placeholder(R.drawable.promotion_keyboard_placeholder)
                    .centerCrop();
        } else {
            RequestManager requestManager = Glide.with(context);
            Resources resources = context.getResources();
            requestBuilder = requestManager.load(ResourceDrawables.getDefaultDrawable(resources));
        }
        requestBuilder.into(holder.binding.wallpaperIV);
        // The frame is loaded on every bind, so a recycled holder replaces the frame left from its
        // previous page.
        Glide.with(context)
                .load(scene)
                .into(holder.binding.sceneIV);
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_detail_item, parent, false);
        // Binds the children by hand and reports the first one that is missing.
        int missingId = R.id.sceneIV;
        AppCompatImageView sceneIV = ViewBindings.findChildViewById(view, R.id.sceneIV);
        if (sceneIV != null) {
            missingId = R.id.wallpaperIV;
            AppCompatImageView wallpaperIV = ViewBindings.findChildViewById(view, R.id.wallpaperIV);
            if (wallpaperIV != null) {
                // The layout's root is cast to FrameLayout, so a different root type throws
                // ClassCastException.
                WallpaperDetailBinding binding = new WallpaperDetailBinding((FrameLayout) view, sceneIV, wallpaperIV);
                return new ImageHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        // The count is always three, matching the three cases handled in onBindViewHolder.
        return 3;
    }

    public static final class ImageHolder extends RecyclerView.ViewHolder {
        public final WallpaperDetailBinding binding;

        public ImageHolder(WallpaperDetailBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
