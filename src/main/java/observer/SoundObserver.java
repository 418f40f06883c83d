package observer;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import soundpack.SoundPackFactory;

/** Gives the preview the theme's key sound (a sound file), played when a preview key is tapped. */
public final class SoundObserver implements Observer<String> {

    private final DiyThemeSaveActivity activity;

    public SoundObserver(DiyThemeSaveActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String sound) {
        activity.getMPreviewHolder().soundPack = SoundPackFactory.create(sound);
    }
}
