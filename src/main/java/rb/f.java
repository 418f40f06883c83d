package rb;

import androidx.lifecycle.Observer;

import event.EventHelper;

import org.greenrobot.eventbus.EventBus;

/** Posts each app event code it observes on the app's EventBus. */
public final class f implements Observer<Integer> {
    public static final f c = new f();

    @Override
    public void onChanged(Integer what) {
        EventHelper.post(what, null, EventBus.getDefault());
    }
}
