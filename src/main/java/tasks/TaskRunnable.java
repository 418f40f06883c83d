package tasks;

import keyboard.preview.KeyboardPreview;

/** A task posted by its owner; type picks the work. */
public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final int type;

    public TaskRunnable(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 7: {
                // KeyboardPreview: hide the popup and schedule the next one.
                KeyboardPreview preview = (KeyboardPreview) owner;
                preview.hidePopup();
                preview.schedulePopup();
                break;
            }
            default:
                break;
        }
    }
}
