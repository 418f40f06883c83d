package tryout;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Multiple;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * State of the try-out screen.
 */
public final class TryoutViewModel extends ViewModel {
    /** The rows of the message list: the time header, then each message sent. */
    public final MutableStateFlow<List<Multiple>> messages = StateFlowKt.MutableStateFlow(Collections.emptyList());
    /** Whether this app's keyboard is set up, as last checked. */
    public final MutableLiveData<Boolean> state = new MutableLiveData<>();
    /** The text the user last sent from the input field. */
    public final MutableLiveData<String> status = new MutableLiveData<>();
    /** Codes of app events the screen hands to the EventBus. */
    public final MutableLiveData<Integer> event = new MutableLiveData<>();
    /** Whether the theme tried was found and applied. */
    public final MutableLiveData<Boolean> themeApplied = new MutableLiveData<>();
}
