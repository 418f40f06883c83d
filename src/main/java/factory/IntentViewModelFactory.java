package factory;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import diysave.DiyThemeSaveViewModel;

/** Makes a screen's view model from its launching intent; kind 1 is the DIY save screen's. */
public final class IntentViewModelFactory implements ViewModelProvider.Factory {

    private final Intent intent;

    public IntentViewModelFactory(Intent intent, int kind) {
        this.intent = intent;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new DiyThemeSaveViewModel(intent));
    }
}
