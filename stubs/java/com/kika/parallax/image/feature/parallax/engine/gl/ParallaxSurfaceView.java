package com.kika.parallax.image.feature.parallax.engine.gl;

import android.content.Context;
import android.view.View;

/** Stand-in for the parallax GL view of a library that is not served here: a plain view. */
public class ParallaxSurfaceView extends View {
    public ParallaxSurfaceView(Context context) {
        super(context);
    }
}
