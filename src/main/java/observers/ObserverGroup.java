package observers;

import androidx.lifecycle.Observer;

import databinding.DownloadProgressDialogFragmentBinding;

import theme.download.DownloadProgressDialog;

/** Moves the dialog's progress bar and percent. */
public final class ObserverGroup implements Observer<Integer> {
    private final DownloadProgressDialog dialog;

    /** which: the call site's tag, not needed here. */
    public ObserverGroup(DownloadProgressDialog dialog, int which) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Integer percent) {
        DownloadProgressDialogFragmentBinding binding = (DownloadProgressDialogFragmentBinding) dialog.binding;
        binding.pbDownloadPercent.setProgress(percent);
        binding.tvDownloadPercent.setText(percent + "%");
    }
}
