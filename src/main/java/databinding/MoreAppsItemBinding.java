/*
 * Holds the root FrameLayout of a more_apps_item row with its name text and preview image, all set
 * once by the constructor.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of more_apps_item. */
public final class MoreAppsItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView nameTV;
    public final ImageView previewIV;

    public MoreAppsItemBinding(FrameLayout rootView, TextView nameTV, ImageView previewIV) {
        this.rootView = rootView;
        this.nameTV = nameTV;
        this.previewIV = previewIV;
    }

    /**
     * Returns the FrameLayout type rather than View.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
