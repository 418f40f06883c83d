/*
 * Drives the input method service end to end under Robolectric. A helper lays the keyboard view
 * out and draws it onto a recording canvas, collecting the fill colours, text colours and
 * typefaces used. The test checks the default drawing, saves and applies a custom theme and checks
 * the next draw uses its colours and font, then starts input on an edit field and taps the view to
 * see a key committed.
 */
package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.bralerix.plugin.keyboard.KeyboardView;
import com.ikeyboard.theme.love.you.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;

import custom.CustomTheme;
import theme.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class LatinIMETest {

    /** The key fills, text colours and typefaces the view draws. */
    private static Set<Object> drawn(KeyboardView view) {
        // One set mixes Integer fills, "text"-prefixed hex strings and Typeface objects; the
        // prefix keeps a text colour from matching an equal fill colour.
        Set<Object> seen = new HashSet<>();
        // A fixed 1080 by 400 layout gives the view nonzero bounds for its keys; the bitmap
        // matches that size.
        view.layout(0, 0, 1080, 400);
        // The overridden calls only record and never call super, so rectangles and text are not
        // rendered; other draw calls reach the bitmap as usual.
        view.draw(new Canvas(Bitmap.createBitmap(1080, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(Rect rect, Paint paint) {
                seen.add(paint.getColor());
            }

            @Override
            public void drawRect(RectF rect, Paint paint) {
                seen.add(paint.getColor());
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Integer.toHexString of opaque white gives "ffffffff", the form the assertions
                // compare against.
                seen.add("text " + Integer.toHexString(paint.getColor()));
                seen.add(paint.getTypeface());
            }
        });
        return seen;
    }

    @Test
    public void keyboardDrawsTheCurrentThemeAgainWhenItChangesAndCommitsKeys() {
        LatinIME ime = Robolectric.setupService(LatinIME.class);
        KeyboardView view = (KeyboardView) ime.onCreateInputView();
        Set<Object> seen = drawn(view);
        // Before any theme is applied the keys use the app's normal key colour and white text.
        assertTrue(seen.contains(ime.getColor(R.color.keyboard_key_normal_color)));
        assertTrue(seen.contains("text ffffffff"));

        CustomTheme diy = new CustomTheme();
        diy.keyStyle = 0xFFFF0000;
        diy.textColor = 0xFFFFFF00;
        diy.font = "serif";
        // applyTheme takes what saveCustomTheme returns, so the theme is saved first.
        ThemeManager.Holder.INSTANCE.applyTheme(ThemeManager.Holder.INSTANCE.saveCustomTheme(diy));
        // Runs the work posted while applying the theme, so the view has the new theme before the
        // second draw.
        ShadowLooper.idleMainLooper();
        seen = drawn(view);
        assertTrue(seen.contains(0xFFFF0000));
        assertTrue(seen.contains("text ffffff00"));
        // The font name from the custom theme must reach the key text as the typeface the platform
        // creates for that family.
        assertTrue(seen.contains(Typeface.create("serif", Typeface.NORMAL)));

        // Putting the view in an activity's content attaches it to a window before touch events
        // are sent.
        Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setContentView(view);
        EditText field = new EditText(activity);
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down then an up at (10, 10), near the top-left corner, must commit "q" to the
            // field.
            view.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
        assertEquals("q", field.getText().toString());
    }
}
