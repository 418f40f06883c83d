package event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts app events on an EventBus.
 */
public final class EventHelper {

    /** One app event: its code and optional data. */
    public static final class Message {
        public final int what;
        public final Object data;

        public Message(int what, Object data) {
            this.what = what;
            this.data = data;
        }
    }

    public static void post(int what, Object data, EventBus bus) {
        bus.post(new Message(what, data));
    }

    private EventHelper() {
    }
}
