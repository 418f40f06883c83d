/*
 * Each invoke returns the given activity's default ViewModelProvider factory, the counterpart of
 * DetailStoreOwnerProducer, which returns the same activity's ViewModelStore.
 */
package com.bralerix.ui.themes.detail;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/** The activity's default view model factory. */
final class DetailViewModelFactory implements Function0<ViewModelProvider.Factory> {
    private final ComponentActivity activity;

    DetailViewModelFactory(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
