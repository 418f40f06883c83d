package com.bralerix.plugin.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import lj.a_2;

/** Plays a theme's video into a TextureView through the MediaPlayer a. */
public class VideoPlayer extends TextureView implements TextureView.SurfaceTextureListener {
    public MediaPlayer a;

    public VideoPlayer(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    /** Resets the player for a new source, creating it on first use. */
    public void a() {
        if (a == null) {
            a = new MediaPlayer();
        } else {
            a.reset();
        }
        if (getSurfaceTexture() != null) {
            a.setSurface(new Surface(getSurfaceTexture()));
        }
    }

    /** FIT_XY, the only type: the video is stretched over the whole view, so no transform. */
    public void setScalableType(a_2 type) {
        setTransform(null);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        a.setOnErrorListener(listener);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (a != null) {
            a.setSurface(new Surface(surface));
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
