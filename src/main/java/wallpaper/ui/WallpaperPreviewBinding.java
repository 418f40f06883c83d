/*
 * A ViewBinding for the wallpaper preview row. It keeps the root ConstraintLayout, the horizontal
 * list of pages, and the action and author text views as final fields. getRoot narrows the return
 * type to ConstraintLayout, and PreviewHolder uses rootView as its item view.
 */
package wallpaper.ui;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.HorizontalRecyclerView;

/** Binding of layout wallpaper_preivew_item: the pages, the author and the action. */
public final class WallpaperPreviewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final HorizontalRecyclerView previewRV;
    public final AppCompatTextView tvAction;
    public final AppCompatTextView tvAuthorName;

    public WallpaperPreviewBinding(ConstraintLayout rootView, HorizontalRecyclerView previewRV,
            AppCompatTextView tvAction, AppCompatTextView tvAuthorName) {
        this.rootView = rootView;
        this.previewRV = previewRV;
        this.tvAction = tvAction;
        this.tvAuthorName = tvAuthorName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
