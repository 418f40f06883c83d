/*
 * Gives the untitled cell's image in two fields, rootView and imageView; CustomizeThemeAdapter
 * inflates this layout and casts its root to ImageView.
 */
package databinding;

import androidx.viewbinding.ViewBinding;

import com.common.widgets.RatioImageView;

/** View binding of more_apps_item_no_title: the root is the image. */
public final class MoreAppsItemNoTitleBinding implements ViewBinding {
    public final RatioImageView rootView;
    public final RatioImageView imageView;

    public MoreAppsItemNoTitleBinding(RatioImageView rootView, RatioImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    /**
     * Typed as RatioImageView, whose height follows its width.
     */
    @Override
    public RatioImageView getRoot() {
        return rootView;
    }
}
