package event;

import androidx.lifecycle.Observer;


import org.greenrobot.eventbus.EventBus;

/** Posts each app event code it observes on the app's EventBus. */
public final class EventPostObserver implements Observer<Integer> {
    public static final EventPostObserver INSTANCE = new EventPostObserver();

    @Override
    public void onChanged(Integer what) {
        EventHelper.post(what, null, EventBus.getDefault());
    }
}
