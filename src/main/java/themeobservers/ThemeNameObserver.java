package themeobservers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bumptech.glide.Glide;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import databinding.ThemeDetailBinding;

/** Shows the loaded theme's name, description and icon. */
public final class ThemeNameObserver implements Observer<Theme> {
    private final ThemeDetailActivity activity;

    /** which: the call site's tag, not needed here. */
    public ThemeNameObserver(ThemeDetailActivity activity, int which) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Theme theme) {
        ThemeDetailBinding binding = activity.getBinding();
        binding.nameTV.setText(theme.name);
        binding.descTV.setText(theme.description);
        Glide.with(activity).load(theme.icon).into(binding.iconIV);
    }
}
