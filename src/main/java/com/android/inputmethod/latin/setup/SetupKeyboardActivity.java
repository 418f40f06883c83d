package com.android.inputmethod.latin.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.love.you.emoji.R;

import setup.KeyboardSetupChecker;

/**
 * Keyboard set-up: step 1 enables this app's keyboard in the system settings, step 2 picks it as
 * the input method. Finishes with RESULT_OK once both are done; back leaves RESULT_CANCELED.
 */
public final class SetupKeyboardActivity extends AppCompatActivity {
    public static final Companion FACTORY = new Companion();

    private View enableButton;
    private View chooseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_keyboard_activity);
        enableButton = findViewById(R.id.btnEnable);
        chooseButton = findViewById(R.id.btnChoose);
        enableButton.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)));
        chooseButton.setOnClickListener(v ->
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker());
    }

    @Override
    protected void onResume() {
        super.onResume();
        check();
    }

    /** The input-method picker is a dialog: closing it gives focus back without a resume. */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            check();
        }
    }

    private void check() {
        if (!KeyboardSetupChecker.needsSetup(this)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        boolean enabled = KeyboardSetupChecker.isEnabled(this);
        enableButton.setEnabled(!enabled);
        chooseButton.setEnabled(enabled);
    }

    public static final class Companion {
        public final Intent createIntent(Context context, Bundle bundle) {
            return new Intent(context, SetupKeyboardActivity.class).putExtra("extra_bundle", bundle);
        }
    }
}
