package com.bralerix.ui.tryout;

import androidx.lifecycle.Observer;


import databinding.TryoutKeyboardActivityBinding;

import ext.ViewUtils;

import util.KeyboardUtils;

/** An observer of its owner's state; type picks the work. */
public final class KeyboardStateObserver implements Observer<Boolean> {
    public final Object owner;
    public final int type;

    public KeyboardStateObserver(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onChanged(Boolean value) {
        switch (type) {
            case 5: {
                // TryoutKeyboardActivity: set up, the keyboard opens on the input field; else the
                // preview and the activate button show.
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) owner;
                TryoutKeyboardActivityBinding binding = (TryoutKeyboardActivityBinding) activity.getBinding();
                if (value) {
                    KeyboardUtils.showKeyboard(activity, binding.etKeyboardTry);
                } else {
                    ViewUtils.show(binding.flPreview);
                    ViewUtils.show(binding.tvActivate);
                }
                break;
            }
            default:
                break;
        }
    }
}
