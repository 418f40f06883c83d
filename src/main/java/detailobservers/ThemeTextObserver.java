package detailobservers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.ThemeDetailBinding;

/** Moves the screen's progress bar and percent, and hands the progress to the dialog. */
public final class ThemeTextObserver implements Observer<Integer> {
    private final ThemeDetailActivity activity;

    /** which: the call site's tag, not needed here. */
    public ThemeTextObserver(ThemeDetailActivity activity, int which) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer percent) {
        ThemeDetailBinding binding = activity.getBinding();
        binding.pbDownloadPercent.setProgress(percent);
        binding.tvDownloadPercent.setText(percent + "%");
        activity.getDownloadViewModel().downloadProgress.setValue(percent);
    }
}
