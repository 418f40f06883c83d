package themeobservers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bumptech.glide.Glide;

/** Shows the theme's preview image. */
public final class ThemeStatusObserver implements Observer<String> {
    private final ThemeDetailActivity activity;

    /** which: the call site's tag, not needed here. */
    public ThemeStatusObserver(ThemeDetailActivity activity, int which) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String previewUrl) {
        Glide.with(activity).load(previewUrl).into(activity.getBinding().promotionIV);
    }
}
