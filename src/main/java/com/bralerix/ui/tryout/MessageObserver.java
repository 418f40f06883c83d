package com.bralerix.ui.tryout;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.Multiple;

import databinding.TryoutKeyboardActivityBinding;

import java.util.ArrayList;
import java.util.List;

import tryout.TryoutViewModel;

/** An observer of its owner's status; type picks the work. */
public final class MessageObserver implements Observer<String> {
    public final Object owner;
    public final int type;

    public MessageObserver(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onChanged(String value) {
        switch (type) {
            case 7: {
                // TryoutKeyboardActivity: the text sent becomes the last message, under the time
                // header; the input field is emptied and the list shows the message.
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) owner;
                TryoutViewModel viewModel = activity.getViewModel();
                List<Multiple> rows = new ArrayList<>(viewModel.messages.getValue());
                rows.add(new Multiple(Multiple.TYPE_MESSAGE, value));
                viewModel.messages.setValue(rows);
                TryoutKeyboardActivityBinding binding = (TryoutKeyboardActivityBinding) activity.getBinding();
                binding.etKeyboardTry.setText("");
                binding.recyclerList.scrollToPosition(rows.size() - 1);
                break;
            }
            default:
                break;
        }
    }
}
