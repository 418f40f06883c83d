/*
 * Holds the theme detail screen's views: the name, description, icon and promotion image, the ad
 * frame, the close and action controls, and the loading and download-progress views.
 * ThemeProgressObserver switches the loading bar, the done mark and the percent views, and sets
 * the action text. ThemeTextObserver moves the percent bar and its text.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout/theme_detail_activity. */
public final class ThemeDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout adContainer;
    public final AppCompatImageView closeIV;
    public final AppCompatTextView descTV;
    public final AppCompatImageView iconIV;
    /**
     * Shown by ThemeProgressObserver only when the status is APPLIED or DOWNLOADED.
     */
    public final AppCompatImageView ivDownloadComplete;
    public final ProgressBar loadingBar;
    public final AppCompatTextView nameTV;
    /**
     * Receives the percent through setProgress in ThemeTextObserver. It is visible only while the
     * status is DOWNLOADING.
     */
    public final ProgressBar pbDownloadPercent;
    public final AppCompatImageView promotionIV;
    public final AppCompatTextView tvAction;
    public final AppCompatImageView tvDownload;
    public final AppCompatTextView tvDownloadPercent;

    public ThemeDetailBinding(ConstraintLayout rootView, FrameLayout adContainer, AppCompatImageView closeIV,
            AppCompatTextView descTV, AppCompatImageView iconIV, AppCompatImageView ivDownloadComplete,
            ProgressBar loadingBar, AppCompatTextView nameTV, ProgressBar pbDownloadPercent,
            AppCompatImageView promotionIV, AppCompatTextView tvAction, AppCompatImageView tvDownload,
            AppCompatTextView tvDownloadPercent) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.closeIV = closeIV;
        this.descTV = descTV;
        this.iconIV = iconIV;
        this.ivDownloadComplete = ivDownloadComplete;
        this.loadingBar = loadingBar;
        this.nameTV = nameTV;
        this.pbDownloadPercent = pbDownloadPercent;
        this.promotionIV = promotionIV;
        this.tvAction = tvAction;
        this.tvDownload = tvDownload;
        this.tvDownloadPercent = tvDownloadPercent;
    }

    /**
     * Declared to return a plain View, unlike the narrower root types of the other bindings, so
     * code that needs the ConstraintLayout reads the rootView field.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
