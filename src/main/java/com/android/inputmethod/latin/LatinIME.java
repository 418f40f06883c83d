/*
 * Input method service that shows the preview_keyboard XML layout, styled with the theme that
 * ThemeManager currently reports, and commits one character per key. A broadcast receiver
 * registered in onCreate and removed in onDestroy re-applies the theme on ACTION_THEME_CHANGED.
 * onCreateInputView builds the view and applies the theme once; before that, applyCurrentTheme
 * does nothing. The press, release and swipe callbacks are left empty.
 */
package com.android.inputmethod.latin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.view.View;

import com.bralerix.plugin.keyboard.Keyboard;
import com.bralerix.plugin.keyboard.KeyboardTheme;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.ikeyboard.theme.love.you.emoji.R;

import theme.ThemeManager;

/**
 * This app's keyboard: the keys of the keyboard XML, drawn in the current theme as the preview
 * draws them, redrawn when the theme changes. A key press commits the key's text.
 */
public class LatinIME extends InputMethodService implements android.inputmethodservice.KeyboardView.OnKeyboardActionListener {
    private KeyboardView keyboardView;
    private final BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            applyCurrentTheme();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(ThemeManager.ACTION_THEME_CHANGED);
        // API 33 added the export flag for receivers registered at runtime; not exported means
        // other apps cannot send this receiver a theme-change broadcast.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(themeReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(themeReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(themeReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        // A new view is built each time the system asks for one, and the field then points to it,
        // so theme changes restyle only the newest view.
        keyboardView = new KeyboardView(this, null);
        keyboardView.setKeyboard(new Keyboard(this, R.xml.preview_keyboard));
        keyboardView.setOnKeyboardActionListener(this);
        applyCurrentTheme();
        return keyboardView;
    }

    private void applyCurrentTheme() {
        if (keyboardView != null) {
            KeyboardTheme theme = new KeyboardTheme(this, ThemeManager.Holder.INSTANCE.getCurrentTheme(this).key);
            keyboardView.setBackground(theme.getDrawable("keyboard_background"));
            keyboardView.setKeyboardTheme(theme);
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // The key code is taken as a single UTF-16 character; for example, code 97 commits "a".
        onText(String.valueOf((char) primaryCode));
    }

    @Override
    public void onText(CharSequence text) {
        // A cursor position of 1 leaves the cursor just after the committed text.
        getCurrentInputConnection().commitText(text, 1);
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
