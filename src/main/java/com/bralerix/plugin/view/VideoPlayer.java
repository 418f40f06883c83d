package com.bralerix.plugin.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.yqritc.scalablevideoview.ScalableType;

/** Plays a theme's video into a TextureView through its MediaPlayer. */
public class VideoPlayer extends TextureView implements TextureView.SurfaceTextureListener {
    public MediaPlayer mediaPlayer;

    public VideoPlayer(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    /** Resets the player for a new source, creating it on first use. */
    public void resetPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        if (getSurfaceTexture() != null) {
            mediaPlayer.setSurface(new Surface(getSurfaceTexture()));
        }
    }

    /** FIT_XY, the only type: the video is stretched over the whole view, so no transform. */
    public void setScalableType(ScalableType type) {
        setTransform(null);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mediaPlayer.setOnErrorListener(listener);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
