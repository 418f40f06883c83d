package keyboard.preview;

import android.media.MediaPlayer;
import android.view.View;

/** A video that fails is hidden; the preview goes on without it. */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final KeyboardPreview preview;

    public VideoErrorListener(KeyboardPreview preview) {
        this.preview = preview;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        preview.videoPlayer.setVisibility(View.GONE);
        return true;
    }
}
