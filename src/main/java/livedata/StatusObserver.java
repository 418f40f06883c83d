package livedata;

import androidx.lifecycle.Observer;

import app.home.ThemeHomeFragment;
import databinding.ThemeHomeBinding;

/** Shows the status page's loading state while the first page loads, else hides it (kind 3, its only use). */
public final class StatusObserver implements Observer<Boolean> {
    private final ThemeHomeFragment fragment;

    public StatusObserver(ThemeHomeFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean firstPageLoading) {
        ThemeHomeBinding binding = (ThemeHomeBinding) fragment.binding;
        if (firstPageLoading) {
            binding.statusPage.showLoading();
        } else {
            binding.statusPage.hide();
        }
    }
}
