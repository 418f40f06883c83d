package com.bralerix.ui.tryout;

import nativead.AdEventListener;

/**
 * The try-out screen's listener on its "native4" ad; it acts on none of the ad's events.
 */
public final class TryoutAdListener extends AdEventListener {
}
