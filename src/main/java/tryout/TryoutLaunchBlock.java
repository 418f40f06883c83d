package tryout;

import android.view.KeyEvent;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import databinding.TryoutKeyboardActivityBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import prefs.PrefHelper;

/**
 * The try-out screen's coroutine: counts the try-out, hands what the user sends from the input
 * field (the send action or enter) to the view model, and shows the message rows while the
 * screen lives.
 */
public final class TryoutLaunchBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TryoutKeyboardActivity activity;

    public TryoutLaunchBlock(TryoutKeyboardActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        TryoutViewModel viewModel = activity.getViewModel();
        PrefHelper.increaseCount(activity);
        ((TryoutKeyboardActivityBinding) activity.getBinding()).etKeyboardTry.setOnEditorActionListener((view, actionId, event) -> {
            // Enter calls this on key down and again on key up: only one of them sends, and only text.
            if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN) && view.length() > 0) {
                viewModel.status.setValue(view.getText().toString());
            }
            return true;
        });
        return viewModel.messages.collect((rows, c) -> {
            activity.adapter.setItems(rows);
            return Unit.INSTANCE;
        }, continuation);
    }
}
