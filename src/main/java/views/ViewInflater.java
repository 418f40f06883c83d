package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates a layout with the inflater of the given view's context. */
public final class ViewInflater {
    public static View inflate(View from, int layoutId, ViewGroup root, boolean attach) {
        return LayoutInflater.from(from.getContext()).inflate(layoutId, root, attach);
    }
}
