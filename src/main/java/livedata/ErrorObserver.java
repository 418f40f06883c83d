package livedata;

import androidx.lifecycle.Observer;

import app.home.ThemeHomeFragment;
import databinding.ThemeHomeBinding;

/** Shows a load error on the status page, with its retry (kind 2, its only use). */
public final class ErrorObserver implements Observer<String> {
    private final ThemeHomeFragment fragment;

    public ErrorObserver(ThemeHomeFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String message) {
        if (message != null) {
            ((ThemeHomeBinding) fragment.binding).statusPage.showError(message);
        }
    }
}
