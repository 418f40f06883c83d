package keyboard.preview;

import android.media.MediaPlayer;
import android.view.View;

/** Shows the preview's video player once its video is ready and plays the video in a loop. */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final KeyboardPreview preview;

    public VideoPreparedListener(KeyboardPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        preview.videoPlayer.setVisibility(View.VISIBLE);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }
}
