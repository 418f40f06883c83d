package com.bralerix.plugin.gravity;

import android.content.Context;
import android.view.View;

/** The preview's gravity-effect layer; no theme here carries one, so it stays empty. */
public class GravityView extends View {
    public GravityView(Context context) {
        super(context);
    }
}
