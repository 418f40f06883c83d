package livedata;

import androidx.lifecycle.Observer;

import app.home.ThemeHomeFragment;
import com.bralerix.ui.weiget.StatusPageView;
import com.ikeyboard.theme.love.you.emoji.R;

/** Shows the status page's loading state while the first page loads, else hides it (kind 3, its only use). */
public final class StatusObserver implements Observer<Boolean> {
    private final ThemeHomeFragment fragment;

    public StatusObserver(ThemeHomeFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean firstPageLoading) {
        StatusPageView statusPage = fragment.requireView().findViewById(R.id.statusPage);
        if (firstPageLoading) {
            statusPage.showLoading();
        } else {
            statusPage.hide();
        }
    }
}
