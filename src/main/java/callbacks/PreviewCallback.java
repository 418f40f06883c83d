package callbacks;

import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import soundpack.SoundPack;

/** A tap on a preview key: plays the previewed key sound, then counts as a tap on the preview. */
public final class PreviewCallback implements View.OnClickListener {

    private final DiyThemeSaveActivity activity;

    public PreviewCallback(DiyThemeSaveActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View key) {
        SoundPack pack = activity.getMPreviewHolder().soundPack;
        if (pack != null) {
            pack.play();
        }
        activity.unlockTheme();
    }
}
