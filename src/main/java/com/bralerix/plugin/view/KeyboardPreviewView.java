package com.bralerix.plugin.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.bralerix.plugin.keyboard.Keyboard;
import com.ikeyboard.theme.love.you.emoji.R;

import keyboard.preview.KeyboardPreview;

/**
 * The KeyboardContainer of layout keyboard_preview_layout: shows one package's theme on a sample
 * keyboard and, while started, presses random keys with their popup.
 */
public class KeyboardPreviewView extends RelativeLayout {
    public KeyboardPreview preview;
    public String packageName;
    private VideoPlayer videoPlayer;
    private boolean running;

    public KeyboardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the theme of packageName; the same package again keeps the preview as it is. */
    public void set(String packageName) {
        if (preview == null || !packageName.equals(this.packageName)) {
            this.packageName = packageName;
            refresh();
        }
    }

    /** Reads the package's theme again and binds it: background, keys, popup and video. */
    public void refresh() {
        boolean wasRunning = running;
        stopPreview();
        KeyboardPreview p = preview = new KeyboardPreview(this, packageName);
        p.background.setImageDrawable(p.keyboardResources.getDrawable("keyboard_background"));
        p.activeKey = new Keyboard(getContext(), R.xml.preview_keyboard);
        p.keyboardView.setKeyboardTheme(p.keyboardResources);
        p.keyboardView.setKeyboard(p.activeKey);
        Uri video = p.keyboardResources.theme.getVideoUri();
        if (video != null) {
            if (videoPlayer == null) {
                // Behind the keys, over the background, shown once the video is prepared.
                videoPlayer = new VideoPlayer(getContext());
                addView(videoPlayer, indexOfChild(p.background) + 1, new LayoutParams((LayoutParams) p.background.getLayoutParams()));
            }
            videoPlayer.setVisibility(INVISIBLE);
            p.videoPlayer = videoPlayer;
            p.videoUri = video;
            p.playVideo();
        } else {
            releaseVideo();
        }
        if (wasRunning) {
            startPreview();
        }
    }

    public void startPreview() {
        running = true;
        if (preview != null) {
            preview.schedulePopup();
        }
    }

    /** Removes the queued popup tasks, so none shows after this. */
    public void stopPreview() {
        running = false;
        if (preview != null) {
            preview.handler.removeCallbacks(preview.showPopupTask);
            preview.handler.removeCallbacks(preview.hidePopupTask);
            preview.popupPending = false;
            preview.hidePopup();
        }
    }

    public void resume() {
        startPreview();
    }

    public void pause() {
        stopPreview();
    }

    private void releaseVideo() {
        if (videoPlayer != null) {
            if (videoPlayer.mediaPlayer != null) {
                videoPlayer.mediaPlayer.release();
            }
            removeView(videoPlayer);
            videoPlayer = null;
        }
    }

    /** The preview is a picture of a keyboard: a touch on its keys is a touch on the preview. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPreview();
        releaseVideo();
        super.onDetachedFromWindow();
    }
}
