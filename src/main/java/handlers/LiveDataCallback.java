package handlers;

import androidx.lifecycle.Observer;

import databinding.DownloadProgressDialogFragmentBinding;

import ext.ViewUtils;

import theme.download.DownloadProgressDialog;

/** A finished download swaps the dialog's progress for the done mark and the apply action. */
public final class LiveDataCallback implements Observer<Boolean> {
    private final DownloadProgressDialog dialog;

    /** which: the call site's tag, not needed here. */
    public LiveDataCallback(DownloadProgressDialog dialog, int which) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Boolean done) {
        if (!done) {
            return;
        }
        DownloadProgressDialogFragmentBinding binding = (DownloadProgressDialogFragmentBinding) dialog.binding;
        ViewUtils.hide(binding.loadingBar);
        ViewUtils.hide(binding.pbDownloadPercent);
        ViewUtils.hide(binding.tvDownloadPercent);
        ViewUtils.show(binding.ivDownloadComplete);
        ViewUtils.show(binding.tvAction);
    }
}
