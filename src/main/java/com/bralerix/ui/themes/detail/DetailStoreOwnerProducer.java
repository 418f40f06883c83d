package com.bralerix.ui.themes.detail;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/** The activity's own ViewModelStore, so its view models live as long as the screen. */
final class DetailStoreOwnerProducer implements Function0<ViewModelStore> {
    private final ComponentActivity activity;

    DetailStoreOwnerProducer(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModelStore invoke() {
        return activity.getViewModelStore();
    }
}
