/*
 * Tests KeyboardPreviewView and the KeyboardPreview it holds. Each test inflates the preview
 * layout into a bare activity, optionally applies a theme archive through ThemeManager, and then
 * checks four things: the background, popup and key drawables and colours; the draw calls on a
 * recording canvas; the timed key-popup loop driven by the main looper; and video playback behind
 * the keys. The idle helper advances the paused main looper by virtual time, so posted and delayed
 * tasks run exactly when their delays are reached.
 */
package keyboard.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.bralerix.plugin.keyboard.Keyboard;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.ikeyboard.theme.love.you.emoji.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import theme.ThemeManager;
import theme.ThemeManagerTest;

@RunWith(RobolectricTestRunner.class)
public class KeyboardPreviewTest {
    private KeyboardPreviewView view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setContentView(R.layout.keyboard_preview_layout);
        // A fresh view is inflated for every test, so popup timers and players do not carry over
        // between tests.
        view = activity.findViewById(R.id.KeyboardContainer);
    }

    private void idle(long millis) {
        // Runs every main-looper task due within the given virtual time. idle(0) runs only tasks
        // that are already due, such as ones posted without delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** An applied archive with images of distinct widths, colours in its properties. */
    private void applyPack(String pkg, String... extra) throws Exception {
        // Image widths 30, 5 and 9 are distinct so each assertion can tell which image ended up on
        // which view; every image is 4 px high.
        ThemeManagerTest.writeArchive(pkg, "name=Blue\nkeyTextColor=#0000FF\nkeyPreviewTextColor=#00FF00\n",
                Map.of("keyboard_background", 30, "keyboard_key_normal", 5, "keyboard_key_feedback_background", 9), extra);
        // Applying the archive is what makes it a pack theme with readable images, as
        // ThemeManagerTest shows for getPackTheme.
        ThemeManager.Holder.INSTANCE.applyTheme(ThemeManager.Holder.INSTANCE.getZipTheme(pkg));
    }

    @Test
    public void previewShowsThePackagesTheme() throws Exception {
        applyPack("com.blue");
        view.set("com.blue");
        // Lets the theme load posted by set() run before the views are read.
        idle(0);
        KeyboardPreview preview = view.preview;
        assertEquals(30, ((BitmapDrawable) preview.background.getDrawable()).getBitmap().getWidth());
        assertEquals(9, ((BitmapDrawable) preview.keyPopup.getBackground()).getBitmap().getWidth());
        assertEquals(0xFF00FF00, preview.keyPopup.getCurrentTextColor());
        // The background image sits on the separate background view, not on the keyboard view
        // itself.
        assertNull(preview.keyboardView.getBackground());

        // Keys: the pack's key image and text colour, the theme's typeface; the pressed image the
        // pack lacks comes from the built-in theme.
        preview.activeKey.getKeys().get(0).pressed = true;
        List<Integer> keyWidths = new ArrayList<>();
        List<Paint> textPaints = new ArrayList<>();
        List<Integer> fills = new ArrayList<>();
        // This canvas records the bitmaps, fill colours and text paints instead of drawing, so the
        // test can count each key's draw calls.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                keyWidths.add(bitmap.getWidth());
            }

            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                keyWidths.add(bitmap.getWidth());
            }

            @Override
            public void drawRect(android.graphics.RectF rect, Paint paint) {
                fills.add(paint.getColor());
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                textPaints.add(paint);
            }
        };
        preview.keyboardView.draw(canvas);
        int keys = preview.activeKey.getKeys().size();
        // With N keys and one of them pressed, N-1 keys draw the 5 px key bitmap and the pressed
        // key draws one rectangle in the pressed colour.
        assertEquals(keys - 1, keyWidths.size());
        assertTrue(keyWidths.stream().allMatch(w -> w == 5));
        assertEquals(List.of(App.getContext().getColor(R.color.keyboard_key_pressed_color)), fills);
        // Every key draws its label once, in the pack's blue text colour and with the same
        // typeface the popup uses.
        assertEquals(keys, textPaints.size());
        assertEquals(0xFF0000FF, textPaints.get(0).getColor());
        assertSame(preview.keyPopup.getTypeface(), textPaints.get(0).getTypeface());
    }

    @Test
    public void popupLoopRunsUntilStopped() {
        view.set(App.getContext().getPackageName());
        view.startPreview();
        KeyboardPreview preview = view.preview;
        // The first popup is due 300 ms after startPreview: nothing shows at 299 ms, and one more
        // millisecond shows it.
        idle(299);
        assertEquals(View.GONE, preview.keyPopup.getVisibility());
        for (int round = 0; round < 3; round++) {
            // Cycle traced: show at 300, hide at 500, show at 800, hide at 1000, show at 1300,
            // hide at 1500. The popup stays 200 ms and the next one follows 300 ms after the hide.
            idle(round == 0 ? 1 : 300);
            Keyboard.Key key = preview.popup;
            assertTrue(key.pressed);
            assertEquals(View.VISIBLE, preview.keyPopup.getVisibility());
            assertEquals(key.label.toString(), preview.keyPopup.getText().toString());
            // The popup is centred over its key, within 1 px, using the layout width of the popup.
            assertEquals(key.x + key.width / 2f, preview.keyPopup.getX() + preview.keyPopup.getLayoutParams().width / 2f, 1f);
            idle(200);
            assertFalse(key.pressed);
            assertEquals(View.GONE, preview.keyPopup.getVisibility());
        }
        idle(300);
        assertEquals(View.VISIBLE, preview.keyPopup.getVisibility());
        // The next show is due at 1800. Pausing hides the popup and removes both the show and hide
        // tasks from the handler, so 2 s of idling leaves no popup key.
        view.pause();
        assertEquals(View.GONE, preview.keyPopup.getVisibility());
        assertFalse(preview.handler.hasCallbacks(preview.showPopupTask) || preview.handler.hasCallbacks(preview.hidePopupTask));
        idle(2000);
        assertNull(preview.popup);
        view.resume();
        // Resuming restarts the loop with the same 300 ms first delay.
        idle(300);
        assertEquals(View.VISIBLE, preview.keyPopup.getVisibility());
    }

    @Test
    public void videoPlaysBehindTheKeysAndAFailureDropsIt() throws Exception {
        // "video.mp4" is a three-byte entry. ShadowMediaPlayer needs media info registered for
        // that data source (1000 ms long, prepared with no delay) or playback would not start.
        applyPack("com.movie", "video.mp4");
        // Path where the applied pack's files are expected to be, under files/packs/<pkg>.
        Uri uri = Uri.fromFile(new File(App.getContext().getFilesDir(), "packs/com.movie/video.mp4"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(App.getContext(), uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        view.set("com.movie");
        idle(0);
        KeyboardPreview preview = view.preview;
        assertNotNull(preview.videoPlayer);
        // The video player sits directly above the background view and so draws behind the keys.
        assertEquals(view.indexOfChild(preview.background) + 1, view.indexOfChild(preview.videoPlayer));
        assertEquals(View.VISIBLE, preview.videoPlayer.getVisibility());
        assertTrue(preview.videoPlayer.mediaPlayer.isPlaying());

        // A playback error hides the video player while the keyboard view stays visible.
        shadowOf(preview.videoPlayer.mediaPlayer).invokeErrorListener(1, 0);
        assertEquals(View.GONE, preview.videoPlayer.getVisibility());
        assertEquals(View.VISIBLE, preview.keyboardView.getVisibility());
    }
}
