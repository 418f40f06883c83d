/*
 * Holds the views and state of a keyboard theme preview. The constructor looks up child views from
 * an inflated layout, loads theme resources for the given package, and styles the key popup with
 * the theme's background, text color and typeface. Popup timing runs on a main-looper handler:
 * schedulePopup posts a delayed show task at most once while one is pending, and hidePopup clears
 * the pressed key and hides the popup view. playVideo resets a shared player, gives it the stored
 * URI and prepares it asynchronously, leaving the rest to a prepared listener.
 */
package keyboard.preview;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yqritc.scalablevideoview.ScalableType;
import tasks.DelayedTask;
import com.ikeyboard.theme.love.you.emoji.R;
import com.kika.parallax.image.feature.parallax.engine.gl.ParallaxSurfaceView;
import com.bralerix.plugin.gravity.GravityView;
import com.bralerix.plugin.keyboard.Keyboard;
import com.bralerix.plugin.keyboard.KeyboardTheme;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.VideoPlayer;

import java.util.Random;

import engine.PreviewEngine;
import tasks.TaskRunnable;
import themepreview.PreviewTheme;

public final class KeyboardPreview {

    public final String packageName;
    public final Context context;
    public final RelativeLayout container;
    public final ImageView background;
    public final KeyboardView keyboardView;
    public final TextView keyPopup;
    public final View stripe;
    public final ImageView moreOption;
    public final ImageView sticker;

    public final KeyboardTheme keyboardResources;

    public ParallaxSurfaceView parallaxView;
    public GravityView gravityView;
    public VideoPlayer videoPlayer;
    public Uri videoUri;
    public PreviewEngine engine;
    public PreviewTheme previewTheme;

    public final Handler handler;
    public final Random random;

    /**
     * The key drawn as pressed while its popup shows; null when no key is popped up.
     */
    public Keyboard.Key popup;
    public Keyboard activeKey;
    /**
     * Set by schedulePopup; while true, further schedulePopup calls post nothing.
     */
    public boolean popupPending;
    public final DelayedTask showPopupTask;
    public final TaskRunnable hidePopupTask;

    public KeyboardPreview(View keyboardPreview, String packageName) {
        this.packageName = packageName;
        // The application context is kept so the preview holds no reference to the hosting
        // Activity.
        context = keyboardPreview.getContext().getApplicationContext();
        container = keyboardPreview.findViewById(R.id.KeyboardContainer);
        background = keyboardPreview.findViewById(R.id.keyboardBackgroundIV);
        keyboardView = keyboardPreview.findViewById(R.id.keyboardView);
        keyPopup = keyboardPreview.findViewById(R.id.keyPopupTV);
        stripe = keyboardPreview.findViewById(R.id.stripeView);
        moreOption = keyboardPreview.findViewById(R.id.moreOptionIV);
        sticker = keyboardPreview.findViewById(R.id.stickerIV);

        // Every themed drawable, color and typeface used below is read from this package-scoped
        // theme.
        keyboardResources = new KeyboardTheme(context.getApplicationContext(), packageName);
        // Bound to the main looper so posted popup tasks run on the UI thread, where views may be
        // touched.
        handler = new Handler(Looper.getMainLooper());
        random = new Random();
        showPopupTask = new DelayedTask(this, 2);
        hidePopupTask = new TaskRunnable(this, 7);
        // Built once here and reused by every playVideo call.
        videoPreparedListener = new VideoPreparedListener(this);

        // Falls back to the platform's normal typeface when the theme supplies none, so
        // setTypeface always gets a non-null value.
        Typeface typeface = keyboardResources.getTypeface();
        if (typeface == null) {
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        }
        keyPopup.setBackground(keyboardResources.getDrawable("keyboard_key_feedback_background"));
        keyPopup.setTextColor(keyboardResources.getColor("keyPreviewTextColor"));
        keyPopup.setTypeface(typeface);
    }

    /**
     * Un-presses the key and invalidates keyboardView so it redraws without the pressed state,
     * then drops the reference; the popup view is hidden even when no key was set.
     */
    public final void hidePopup() {
        if (popup != null) {
            popup.pressed = false;
            keyboardView.invalidate();
            popup = null;
        }
        keyPopup.setVisibility(View.GONE);
    }

    /**
     * Posts showPopupTask 300 ms later, but only when a key is active and nothing is pending; for
     * example two calls within 300 ms post one task.
     */
    public final void schedulePopup() {
        if (!popupPending && activeKey != null) {
            popupPending = true;
            handler.postDelayed(showPopupTask, 300L);
        }
    }

    /**
     * Does nothing unless both the URI and the player are set; the player is reset first so a new
     * data source can be given to it.
     */
    public final void playVideo() {
        if (videoUri != null && videoPlayer != null) {
            try {
                videoPlayer.resetPlayer();
                videoPlayer.mediaPlayer.setDataSource(context, videoUri);
                videoPlayer.setScalableType(ScalableType.FIT_XY);
                videoPlayer.setOnErrorListener(new VideoErrorListener(this));
                MediaPlayer mediaPlayer = videoPlayer.mediaPlayer;
                // prepareAsync returns at once and the prepared listener gets the player when it
                // is ready; any exception while configuring or preparing is caught and the method
                // returns without playing.
                if (mediaPlayer != null) {
                    mediaPlayer.setOnPreparedListener(videoPreparedListener);
                    videoPlayer.mediaPlayer.prepareAsync();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public final VideoPreparedListener videoPreparedListener;
}
