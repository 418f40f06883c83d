/*
 * Drives a mixed theme store list. Each entry in items is matched by class to a layout resource
 * id, which doubles as the view type, and onCreateViewHolder switches on that id to build the
 * matching holder. For the preview, customize and more-apps layouts it builds the view bindings by
 * hand. onBindViewHolder fills a holder only when both its class and the item's class are the
 * expected ones. Theme picks from a customize row or a more-apps tile go through select handlers,
 * which forward them to itemClickListener, read at the moment of the click.
 */
package app.theme.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.common.widgets.HorizontalRecyclerView;
import com.common.widgets.RatioImageView;
import com.ikeyboard.theme.love.you.emoji.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.keyboard.CustomizeList;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

import customize.CustomizeThemeAdapter;

import databinding.MoreAppsItemNoTitleBinding;
import databinding.PreviewKeyboardItemBinding;
import databinding.ThemeCustomizeItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import themestore.MoreAppsClickListener;
import themestore.MoreAppsViewHolder;
import themestore.PreviewViewHolder;
import themestore.ThemeCustomizeViewHolder;

import viewholder.AdPlaceholderViewHolder;
import viewholder.LoadingViewHolder;
import viewholder.NativeAdViewHolder;
import viewholder.TitleViewHolder;

/**
 * 主题商店父适配器
 */
public final class ThemeGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter never notifies itself, so whoever changes this list must call the matching
     * notify method. getItemViewType and onBindViewHolder index it directly.
     */
    public final ArrayList<Item> items = new ArrayList<>();
    /**
     * May stay null, in which case the select handlers drop theme picks; otherwise it receives the
     * ThemeItem chosen in a customize row or a more-apps tile.
     */
    public Function1<? super ThemeItem, Unit> itemClickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first match wins, so an object passing two tests gets the
        // earlier layout; anything unmatched, null included, maps to ad_placeholder_item.
        Item item = items.get(position);
        if (item instanceof PreviewItem) {
            return R.layout.preview_keyboard_item;
        } else if (item instanceof CustomizeList) {
            return R.layout.theme_customize_item;
        } else if (item instanceof TitleItem) {
            return R.layout.title_item;
        } else if (item instanceof LoadingItem) {
            return R.layout.loading_item;
        } else if (item instanceof NativeAdItem) {
            return R.layout.native_ad_item;
        } else if (item instanceof ThemeItem) {
            return R.layout.more_apps_item_no_title;
        } else {
            return R.layout.ad_placeholder_item;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cases mirror the ids from getItemViewType; any id not listed, ad_placeholder_item
        // included, reaches default.
        switch (viewType) {
            case R.layout.preview_keyboard_item: {
                final PreviewViewHolder.Companion companion
                        = PreviewViewHolder.Companion;
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.preview_keyboard_item, parent, false);
                // Binds the preview layout, remembering the first view that is missing
                int missingId = R.id.KeyboardContainer;
                KeyboardPreviewView keyboardContainer = ViewBindings.findChildViewById(view,
                        R.id.KeyboardContainer);
                if (keyboardContainer != null) {
                    missingId = R.id.applyV;
                    RippleTextView applyV = ViewBindings.findChildViewById(view, R.id.applyV);
                    if (applyV != null) {
                        missingId = R.id.keyPopupTV;
                        // keyPopupTV, keyboardBackgroundIV, keyboardView, moreOptionIV and
                        // stickerIV are only checked for presence; the binding keeps just the
                        // root, KeyboardContainer, applyV and stripeView.
                        if (ViewBindings.findChildViewById(view, R.id.keyPopupTV) != null) {
                            missingId = R.id.keyboardBackgroundIV;
                            if (ViewBindings.findChildViewById(view, R.id.keyboardBackgroundIV) != null) {
                                missingId = R.id.keyboardView;
                                if (ViewBindings.findChildViewById(view, R.id.keyboardView) != null) {
                                    missingId = R.id.moreOptionIV;
                                    if (ViewBindings.findChildViewById(view, R.id.moreOptionIV) != null) {
                                        // The cast throws ClassCastException if the layout's root
                                        // is not a ConstraintLayout.
                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                        // Unlike the earlier steps, missingId is set after the
                                        // test here: stickerIV in the else branch, and stripeView
                                        // after a failed stripeView lookup.
                                        if (ViewBindings.findChildViewById(view, R.id.stickerIV) != null) {
                                            FrameLayout stripeView = ViewBindings.findChildViewById(view,
                                                    R.id.stripeView);
                                            if (stripeView != null) {
                                                PreviewKeyboardItemBinding binding = new PreviewKeyboardItemBinding(
                                                        rootLayout, keyboardContainer, applyV, stripeView);
                                                return new PreviewViewHolder(binding);
                                            }
                                            missingId = R.id.stripeView;
                                        } else {
                                            missingId = R.id.stickerIV;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a required view is absent; getResourceName turns the id into
                // its full resource name for the message.
                String message = "Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.theme_customize_item: {
                final ThemeCustomizeViewHolder.Companion companion
                        = ThemeCustomizeViewHolder.Companion;
                // Each holder gets its own handler, which forwards a picked theme to
                // itemClickListener.
                final CustomizeSelectHandler selectHandler
                        = new CustomizeSelectHandler();
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.theme_customize_item, parent, false);
                Objects.requireNonNull(view, "rootView");
                // The inflated root is itself the horizontal list, so it is passed as both the
                // binding's root and its list view.
                HorizontalRecyclerView recyclerView = (HorizontalRecyclerView) view;
                ThemeCustomizeItemBinding binding = new ThemeCustomizeItemBinding(recyclerView, recyclerView);
                return new ThemeCustomizeViewHolder(binding, selectHandler);
            }
            case R.layout.more_apps_item_no_title: {
                final MoreAppsViewHolder.Companion companion
                        = MoreAppsViewHolder.Companion;
                final MoreAppsSelectHandler selectHandler
                        = new MoreAppsSelectHandler();
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.more_apps_item_no_title, parent, false);
                Objects.requireNonNull(view, "rootView");
                // The inflated root is itself the image view, so it serves as both the binding's
                // root and its image.
                RatioImageView imageView = (RatioImageView) view;
                MoreAppsItemNoTitleBinding binding = new MoreAppsItemNoTitleBinding(imageView, imageView);
                return new MoreAppsViewHolder(binding, selectHandler);
            }
            // Title, loading and native ad holders inflate their own layouts through their
            // companion create methods.
            case R.layout.title_item: {
                return TitleViewHolder.Companion.create(parent);
            }
            case R.layout.loading_item: {
                return LoadingViewHolder.Companion.create(parent);
            }
            case R.layout.native_ad_item: {
                return NativeAdViewHolder.Companion.create(parent);
            }
            default: {
                return AdPlaceholderViewHolder.Companion.create(parent);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch needs both the holder and the item to be of the expected kind; any other
        // pairing, loading and placeholder holders included, binds nothing.
        Item item = items.get(position);
        if (holder instanceof PreviewViewHolder && item instanceof PreviewItem) {
            PreviewViewHolder previewHolder = (PreviewViewHolder) holder;
            PreviewItem previewItem = (PreviewItem) item;
            // A new handler is made on every bind and shared by both click listeners below.
            PreviewClickHandler clickHandler = new PreviewClickHandler();
            // refresh is called only after the package name and both listeners are in place.
            previewHolder.binding.keyboardContainer.set(previewItem.getPackageName());
            previewHolder.binding.keyboardContainer.setOnClickListener(new PreviewClickListener(clickHandler, 8));
            previewHolder.binding.applyV.setOnClickListener(new ApplyClickListener(clickHandler, 4));
            previewHolder.binding.keyboardContainer.refresh();
        } else if (holder instanceof ThemeCustomizeViewHolder
                && item instanceof CustomizeList) {
            CustomizeThemeAdapter adapter = ((ThemeCustomizeViewHolder) holder).adapter;
            List<ThemeItem> themeItems = ((CustomizeList) item).getList();
            // The nested adapter's list is replaced wholesale and fully redrawn, so a recycled
            // holder never keeps themes from the row it showed before.
            adapter.items.clear();
            adapter.items.addAll(themeItems);
            adapter.notifyDataSetChanged();
        } else if (holder instanceof TitleViewHolder && item instanceof TitleItem) {
            ((TitleViewHolder) holder).bind((TitleItem) item);
        } else if (holder instanceof MoreAppsViewHolder && item instanceof ThemeItem) {
            MoreAppsViewHolder moreAppsHolder = (MoreAppsViewHolder) holder;
            ThemeItem themeItem = (ThemeItem) item;
            Theme theme = themeItem.getTheme();
            // The radius comes from a dimension resource already converted to pixels, which is the
            // unit RoundedCorners takes.
            int cornerRadius = moreAppsHolder.itemView.getResources()
                    .getDimensionPixelSize(R.dimen.more_apps_item_corner);
            Glide.with(moreAppsHolder.itemView.getContext())
                    .load(theme.getThumbUrl())
                    .placeholder(R.drawable.promotion_theme_placeholder)
                    .transform(new RoundedCorners(cornerRadius)).into(moreAppsHolder.binding.imageView);
            // The listener is given both the holder and this position's ThemeItem.
            moreAppsHolder.binding.imageView.setOnClickListener(new MoreAppsClickListener(moreAppsHolder, themeItem));
        } else if (holder instanceof NativeAdViewHolder && item instanceof NativeAdItem) {
            ((NativeAdViewHolder) holder).bind(((NativeAdItem) item).getAd());
        }
    }

    /**
     * invoke only unboxes the Boolean, so a null argument throws NullPointerException, and it
     * always returns the shared Unit.INSTANCE.
     */
    private final class PreviewClickHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {

        PreviewClickHandler() {
            // super(1) declares the lambda's arity as one argument, matching Function1.
            super(1);
        }

        @Override
        public Unit invoke(Boolean aBoolean) {
            aBoolean.booleanValue();
            return Unit.INSTANCE;
        }
    }

    /**
     * Forwards a theme picked inside a customize row to itemClickListener.
     */
    private final class CustomizeSelectHandler extends Lambda<Unit> implements Function1<ThemeItem, Unit> {

        CustomizeSelectHandler() {
            super(1);
        }

        @Override
        public Unit invoke(ThemeItem themeItem) {
            // The field is read on each call rather than at construction, so a listener set after
            // the holders exist still receives picks.
            Function1<? super ThemeItem, Unit> listener = itemClickListener;
            if (listener != null) {
                listener.invoke(themeItem);
            }
            // Unit.INSTANCE is returned whether or not a listener ran.
            return Unit.INSTANCE;
        }
    }

    /**
     * Works the same way as CustomizeSelectHandler, for picks from more-apps tiles.
     */
    private final class MoreAppsSelectHandler extends Lambda<Unit> implements Function1<ThemeItem, Unit> {

        MoreAppsSelectHandler() {
            super(1);
        }

        @Override
        public Unit invoke(ThemeItem themeItem) {
            Function1<? super ThemeItem, Unit> listener = itemClickListener;
            if (listener != null) {
                listener.invoke(themeItem);
            }
            return Unit.INSTANCE;
        }
    }
}
