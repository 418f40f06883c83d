/*
 * Keeps the download-progress dialog's views in final fields set once by the constructor; the root
 * LinearLayout is public here as well as returned by getRoot.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** Views of layout/download_progress_dialog_fragment. */
public final class DownloadProgressDialogFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout adContainer;
    public final AppCompatImageView ivDownloadComplete;
    public final ProgressBar loadingBar;
    public final ProgressBar pbDownloadPercent;
    public final AppCompatTextView tvAction;
    public final AppCompatTextView tvDownloadPercent;
    public final View viewBlocking;

    /**
     * Stores each argument as given, null included. The order matters because several parameters
     * share a type, such as the two ProgressBars and the two text views.
     */
    public DownloadProgressDialogFragmentBinding(LinearLayout rootView, FrameLayout adContainer,
            AppCompatImageView ivDownloadComplete, ProgressBar loadingBar, ProgressBar pbDownloadPercent,
            AppCompatTextView tvAction, AppCompatTextView tvDownloadPercent, View viewBlocking) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ivDownloadComplete = ivDownloadComplete;
        this.loadingBar = loadingBar;
        this.pbDownloadPercent = pbDownloadPercent;
        this.tvAction = tvAction;
        this.tvDownloadPercent = tvDownloadPercent;
        this.viewBlocking = viewBlocking;
    }

    /**
     * Declared to return View, so reading rootView gives the LinearLayout without a cast.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
