package diysave;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import custom.CustomTheme;
import diy.BackgroundUrlHolder;

/**
 * The DIY save screen's state, read from the custom theme (JSON under {@link #EXTRA_THEME}) in
 * the launching intent: one live value for each part of the theme the preview shows.
 */
public final class DiyThemeSaveViewModel extends ViewModel {

    public static final String EXTRA_THEME = "custom_theme";

    public final CustomTheme customTheme;
    /** The stored theme, set once saved; the apply button applies it. */
    public CustomTheme savedTheme;
    public final MutableLiveData<SaveStatus> mutableStatus = new MutableLiveData<>();
    public final LiveData<SaveStatus> status = mutableStatus;
    /** True when the intent held no readable theme. */
    public final MutableLiveData<Boolean> error = new MutableLiveData<>();
    public final MutableLiveData<Boolean> themeApplied = new MutableLiveData<>(false);
    public final MutableLiveData<String> background = new MutableLiveData<>();
    public final MutableLiveData<Integer> keyStyle = new MutableLiveData<>();
    public final MutableLiveData<String> font = new MutableLiveData<>();
    public final MutableLiveData<Integer> textColor = new MutableLiveData<>();
    public final MutableLiveData<Integer> opacity = new MutableLiveData<>();
    public final MutableLiveData<Integer> blur = new MutableLiveData<>();
    public final MutableLiveData<String> sound = new MutableLiveData<>();
    public final MutableLiveData<Boolean> keyHint = new MutableLiveData<>();
    public final MutableLiveData<String> keyTag = new MutableLiveData<>();
    public final MutableLiveData<CustomTheme.ButtonEffect> buttonEffect = new MutableLiveData<>();
    public final MutableLiveData<Integer> buttonAnimation = new MutableLiveData<>();

    public DiyThemeSaveViewModel(Intent intent) {
        String json = intent.getStringExtra(EXTRA_THEME);
        CustomTheme theme = json == null ? null : new Gson().fromJson(json, CustomTheme.class);
        customTheme = theme;
        error.setValue(theme == null);
        boolean saved = theme != null && theme.isSaved;
        savedTheme = saved ? theme : null;
        mutableStatus.setValue(saved ? SaveStatus.APPLY : SaveStatus.PURCHASE);
        if (theme != null) {
            set(background, theme.background);
            set(keyStyle, theme.keyStyle);
            set(font, theme.font);
            set(textColor, theme.textColor);
            set(opacity, theme.opacity);
            set(blur, theme.blur);
            set(sound, theme.sound);
            set(keyHint, theme.keyHint);
            set(keyTag, theme.keyTag);
            set(buttonEffect, theme.buttonEffect);
            set(buttonAnimation, theme.buttonAnimation);
        }
    }

    /** The screen closes: the DIY session's background record ends with it. */
    public void onClose() {
        BackgroundUrlHolder.url = null;
    }

    private static <T> void set(MutableLiveData<T> data, T value) {
        if (value != null) {
            data.setValue(value);
        }
    }
}
