/*
 * Lays out a mixed list on the wallpaper screen: a preview row, titles, native ads, loading rows
 * and more-wallpaper rows, with any other item shown as an ad placeholder. getItemViewType maps
 * each item's class to a layout id. onCreateViewHolder uses that id to pick a holder, and
 * onBindViewHolder binds by matching holder and item types. The owner fills items and sets onRetry
 * and onWallpaperClick. A tap on a more-wallpaper row passes its wallpaper to onWallpaperClick.
 * The adapter itself never calls a notify method after items change.
 */
package wallpaper.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.common.widgets.HorizontalRecyclerView;
import com.ikeyboard.theme.love.you.emoji.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;

import wallpaper.ui.WallpaperPreviewBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import listeners.HolderClickListener;

import viewholder.AdPlaceholderViewHolder;
import viewholder.LoadingViewHolder;
import viewholder.NativeAdViewHolder;
import viewholder.TitleViewHolder;

import views.ViewInflater;

import wallpaperlist.MoreWallpaperViewHolder;

public final class WallpaperItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The lambdas read this field only when they run, so setting it after holders exist still
     * takes effect; null means the action does nothing.
     */
    public Function0<Unit> onRetry;
    /**
     * Read at tap time like onRetry; while it is null, taps on wallpaper rows are ignored.
     */
    public Function1<? super Wallpaper, Unit> onWallpaperClick;
    public final ArrayList<Item> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        // Each branch needs both the holder and the item type to match. Loading rows, ad
        // placeholders and any mismatch are left unbound.
        if (holder instanceof PreviewHolder && item instanceof WallpaperPreviewItem) {
            PreviewHolder previewHolder = (PreviewHolder) holder;
            WallpaperPreviewItem previewItem = (WallpaperPreviewItem) item;
            Context context = previewHolder.binding.rootView.getContext();
            Wallpaper wallpaper = previewItem.getWallpaper();
            // A new WallpaperDetailAdapter and layout manager are set on every bind instead of
            // reusing those of a recycled holder.
            WallpaperDetailAdapter detailAdapter = new WallpaperDetailAdapter(wallpaper);
            RecyclerView previewRV = previewHolder.binding.previewRV;
            previewRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            previewRV.setAdapter(detailAdapter);
            previewRV.setHasFixedSize(true);
            // A null wallpaper gives an empty author line; otherwise the name is prefixed with
            // "@".
            previewHolder.binding.tvAuthorName.setText(wallpaper != null ? "@" + wallpaper.getAuthor().getName() : "");
            // WallpaperKt.isLocked chooses the label: unlock for locked wallpapers, apply
            // otherwise.
            previewHolder.binding.tvAction.setText(context.getString(WallpaperKt.isLocked(wallpaper)
                    ? R.string.unlock
                    : R.string.apply));
            previewHolder.binding.tvAction.setOnClickListener(new HolderClickListener(previewHolder, 1));
        } else if (holder instanceof NativeAdViewHolder && item instanceof NativeAdItem) {
            ((NativeAdViewHolder) holder).bind(((NativeAdItem) item).getAd());
        } else if (item instanceof WallpaperItem && holder instanceof MoreWallpaperViewHolder) {
            ((MoreWallpaperViewHolder) holder).bind(((WallpaperItem) item).getWallpaper());
        } else if (item instanceof TitleItem && holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind((TitleItem) item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View types are layout resource ids, so each case matches a value returned by
        // getItemViewType. ad_placeholder_item and any unknown type go to the default case.
        switch (viewType) {
            case R.layout.loading_item:
                holder = LoadingViewHolder.Companion.create(parent);
                break;
            case R.layout.more_wallpaper_item: {
                MoreWallpaperViewHolder wallpaperHolder = MoreWallpaperViewHolder.Companion.create(parent);
                wallpaperHolder.itemView.setOnClickListener(v -> {
                    // NO_POSITION comes back while the holder is not bound to an adapter position,
                    // such as during removal, and the tap is then ignored.
                    int pos = wallpaperHolder.getAbsoluteAdapterPosition();
                    Function1<? super Wallpaper, Unit> click = onWallpaperClick;
                    if (pos == RecyclerView.NO_POSITION || click == null) {
                        return;
                    }
                    // The cast relies on this holder type being created only for rows whose item
                    // is a WallpaperItem.
                    WallpaperItem wallpaperItem = (WallpaperItem) items.get(pos);
                    click.invoke(wallpaperItem.getWallpaper());
                });
                holder = wallpaperHolder;
                break;
            }
            case R.layout.native_ad_item:
                holder = NativeAdViewHolder.Companion.create(parent);
                break;
            case R.layout.title_item:
                holder = TitleViewHolder.Companion.create(parent);
                break;
            case R.layout.wallpaper_preivew_item: {
                // Given to the preview holder; each time it runs it reads onRetry and invokes it
                // if set.
                Function0<Unit> onAction = () -> {
                    Function0<Unit> retry = onRetry;
                    if (retry != null) {
                        retry.invoke();
                    }
                    return Unit.INSTANCE;
                };
                View view = ViewInflater.inflate(parent, R.layout.wallpaper_preivew_item, parent, false);
                // Binds the children by hand and reports the first one that is missing.
                int missingId = R.id.previewRV;
                HorizontalRecyclerView previewRV = ViewBindings.findChildViewById(view,
                        R.id.previewRV);
                if (previewRV != null) {
                    missingId = R.id.tvAction;
                    AppCompatTextView tvAction = ViewBindings.findChildViewById(view,
                            R.id.tvAction);
                    if (tvAction != null) {
                        missingId = R.id.tvAuthorName;
                        AppCompatTextView tvAuthorName = ViewBindings.findChildViewById(view,
                                R.id.tvAuthorName);
                        if (tvAuthorName != null) {
                            // The root is cast to ConstraintLayout, so the layout must keep that
                            // root type.
                            WallpaperPreviewBinding binding = new WallpaperPreviewBinding((ConstraintLayout) view,
                                    previewRV, tvAction, tvAuthorName);
                            holder = new PreviewHolder(binding, onAction);
                            // Leaving the switch here skips the throw below, which is reached only
                            // when a child view is missing.
                            break;
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default:
                holder = AdPlaceholderViewHolder.Companion.create(parent);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first matching class wins. Any Item class not listed maps to
        // ad_placeholder_item.
        Item item = items.get(position);
        if (item instanceof WallpaperPreviewItem) {
            return R.layout.wallpaper_preivew_item;
        } else if (item instanceof TitleItem) {
            return R.layout.title_item;
        } else if (item instanceof NativeAdItem) {
            return R.layout.native_ad_item;
        } else if (item instanceof LoadingItem) {
            return R.layout.loading_item;
        } else if (item instanceof WallpaperItem) {
            return R.layout.more_wallpaper_item;
        } else {
            return R.layout.ad_placeholder_item;
        }
    }
}
