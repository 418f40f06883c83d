package handlers;

import androidx.lifecycle.Observer;

import theme.download.DownloadProgressDialog;

import themedetail.DownloadStatus;

/** A failed download closes the dialog (the screen says why). */
public final class LiveDataHandler implements Observer<DownloadStatus> {
    private final DownloadProgressDialog dialog;

    /** which: the call site's tag, not needed here. */
    public LiveDataHandler(DownloadProgressDialog dialog, int which) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(DownloadStatus status) {
        if (status == DownloadStatus.FAILED) {
            dialog.dismiss();
        }
    }
}
