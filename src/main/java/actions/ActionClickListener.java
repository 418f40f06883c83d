package actions;

import android.view.View;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import app.home.KeyboardHomeFragment;

/**
 * Click listeners of the home screen; case 1 is the more button, which opens the try-out of the
 * current theme.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final KeyboardHomeFragment fragment;
    public final int action;

    public ActionClickListener(KeyboardHomeFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 1) {
            fragment.startActivity(TryoutKeyboardActivity.createIntent(fragment.requireContext()));
        }
    }
}
