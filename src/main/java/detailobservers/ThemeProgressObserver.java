/*
 * Turns each DownloadStatus into view state on the detail screen. It then copies the status and a
 * ready flag into the activity's DownloadViewModel, and shows the progress dialog for a running
 * download. The binding and the view model are read from the activity on every call rather than
 * cached.
 */
package detailobservers;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.love.you.emoji.R;

import databinding.ThemeDetailBinding;

import theme.download.DownloadProgressDialog;

import themedetail.DownloadStatus;
import themedetail.DownloadViewModel;

/**
 * Shows the download status: loading bar, action text, progress views and the done mark. A
 * running download opens the progress dialog, which follows the status through DownloadViewModel.
 */
public final class ThemeProgressObserver implements Observer<DownloadStatus> {
    private final ThemeDetailActivity activity;

    /** which: the call site's tag, not needed here. */
    public ThemeProgressObserver(ThemeDetailActivity activity, int which) {
        this.activity = activity;
    }

    @Override
    public void onChanged(DownloadStatus status) {
        ThemeDetailBinding binding = activity.getBinding();
        // Both APPLIED and DOWNLOADED count as ready: each shows the done mark, passes true to
        // downloadResult and gets the apply text.
        boolean ready = status == DownloadStatus.APPLIED || status == DownloadStatus.DOWNLOADED;
        boolean running = status == DownloadStatus.DOWNLOADING;
        // Only LOADING shows the loading bar. A null status matches none of the checks, so every
        // view hides and the download text is set.
        binding.loadingBar.setVisibility(status == DownloadStatus.LOADING ? View.VISIBLE : View.GONE);
        binding.ivDownloadComplete.setVisibility(ready ? View.VISIBLE : View.GONE);
        binding.pbDownloadPercent.setVisibility(running ? View.VISIBLE : View.GONE);
        binding.tvDownloadPercent.setVisibility(running ? View.VISIBLE : View.GONE);
        // Example: DOWNLOADING gives the downloading text, APPLIED the apply text, and LOADING
        // falls through to the download text.
        binding.tvAction.setText(ready ? R.string.theme_detail_apply
                : running ? R.string.theme_detail_downloading : R.string.theme_detail_download);
        DownloadViewModel download = activity.getDownloadViewModel();
        // Pushes the status into the shared view model so the progress dialog can follow it.
        // setValue requires the main thread.
        download.downloadState.setValue(status);
        download.downloadResult.setValue(ready);
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The tag lookup keeps repeated DOWNLOADING values from stacking a second dialog while one
        // is still attached.
        if (running && fragments.findFragmentByTag("download_progress") == null) {
            new DownloadProgressDialog().show(fragments, "download_progress");
        }
    }
}
