package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Multiple;

/**
 * The header of the try-out messages: the time the screen opened, "HH:mm".
 */
public final class TryoutKeyboardTitle extends Multiple {

    public TryoutKeyboardTitle(int itemType, String time) {
        super(itemType, time);
    }
}
