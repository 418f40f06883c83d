package detailobservers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.love.you.emoji.R;

/** Tells the user a download failed. */
public final class ThemeLoadedObserver implements Observer<Boolean> {
    private final ThemeDetailActivity activity;

    /** which: the call site's tag, not needed here. */
    public ThemeLoadedObserver(ThemeDetailActivity activity, int which) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean failed) {
        if (failed) {
            Toast.makeText(activity, R.string.theme_detail_download_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
