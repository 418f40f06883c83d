package handlers;

import android.content.Intent;
import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.google.gson.Gson;

import app.home.KeyboardHomeFragment;
import custom.CustomTheme;
import diysave.DiyThemeSaveViewModel;

/**
 * Click listeners of the home screen; case 3 is the DIY button, which opens the DIY save screen
 * with a new custom theme.
 */
public final class ClickHandler implements View.OnClickListener {
    public final KeyboardHomeFragment fragment;
    public final int action;

    public ClickHandler(KeyboardHomeFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 3) {
            Intent intent = new Intent(fragment.requireContext(), DiyThemeSaveActivity.class);
            intent.putExtra(DiyThemeSaveViewModel.EXTRA_THEME, new Gson().toJson(new CustomTheme()));
            fragment.startActivity(intent);
        }
    }
}
