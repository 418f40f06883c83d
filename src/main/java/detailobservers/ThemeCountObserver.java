package detailobservers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.love.you.emoji.R;

/** Adds the download count under the description (the theme's name and description come first). */
public final class ThemeCountObserver implements Observer<Integer> {
    private final ThemeDetailActivity activity;

    /** which: the call site's tag, not needed here. */
    public ThemeCountObserver(ThemeDetailActivity activity, int which) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer count) {
        activity.getBinding().descTV.append("\n" + activity.getString(R.string.theme_detail_count, count));
    }
}
