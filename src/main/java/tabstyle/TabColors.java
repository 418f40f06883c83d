package tabstyle;

import android.graphics.Color;

import kotlin.Pair;

/**
 * Text colour and size of the home tabs: first the selected tab's, then the others'.
 */
public final class TabColors {
    public static final Pair<Float, Float> sizes = new Pair<>(17f, 14f);

    public static Pair<Integer, Integer> colors() {
        return new Pair<>(Color.parseColor("#FF4081"), Color.parseColor("#757575"));
    }

    private TabColors() {
    }
}
