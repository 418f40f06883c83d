/*
 * Holds the theme preview views under a LinearLayout root. These are numbered icon and key-tag
 * frames, two dividers, an addition frame, and a popup with its content frame. Every view is
 * passed in by position and kept as a final field.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of layout theme_preview. */
public final class ThemePreviewBinding implements ViewBinding {

    /**
     * Private, so callers reach the root only through getRoot.
     */
    private final LinearLayout rootView;
    public final FrameLayout addition;
    public final View divider1;
    public final View divider2;
    /**
     * Only icon containers 4, 5, 6 and 8 exist as fields. Adding another number means extending
     * both the field list and the constructor.
     */
    public final FrameLayout iconContainer4;
    public final FrameLayout iconContainer5;
    public final FrameLayout iconContainer6;
    public final FrameLayout iconContainer8;
    /**
     * Key-tag containers run from 1 to 10, but the fields and parameters are ordered as text sorts
     * them, with 10 placed right after 1.
     */
    public final FrameLayout keyTagContainer1;
    public final FrameLayout keyTagContainer10;
    public final FrameLayout keyTagContainer2;
    public final FrameLayout keyTagContainer3;
    public final FrameLayout keyTagContainer4;
    public final FrameLayout keyTagContainer5;
    public final FrameLayout keyTagContainer6;
    public final FrameLayout keyTagContainer7;
    public final FrameLayout keyTagContainer8;
    public final FrameLayout keyTagContainer9;
    /**
     * The popup and popupContent are separate frames, and both are stored as given.
     */
    public final FrameLayout popup;
    public final FrameLayout popupContent;

    /**
     * There are twenty parameters, nineteen of them FrameLayout or View. Swapping two positional
     * arguments, such as keyTagContainer10 and keyTagContainer2, still compiles and silently binds
     * the wrong frame.
     */
    public ThemePreviewBinding(LinearLayout rootView, FrameLayout addition, View divider1, View divider2,
            FrameLayout iconContainer4, FrameLayout iconContainer5, FrameLayout iconContainer6,
            FrameLayout iconContainer8, FrameLayout keyTagContainer1, FrameLayout keyTagContainer10,
            FrameLayout keyTagContainer2, FrameLayout keyTagContainer3, FrameLayout keyTagContainer4,
            FrameLayout keyTagContainer5, FrameLayout keyTagContainer6, FrameLayout keyTagContainer7,
            FrameLayout keyTagContainer8, FrameLayout keyTagContainer9, FrameLayout popup,
            FrameLayout popupContent) {
        this.rootView = rootView;
        this.addition = addition;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.iconContainer4 = iconContainer4;
        this.iconContainer5 = iconContainer5;
        this.iconContainer6 = iconContainer6;
        this.iconContainer8 = iconContainer8;
        this.keyTagContainer1 = keyTagContainer1;
        this.keyTagContainer10 = keyTagContainer10;
        this.keyTagContainer2 = keyTagContainer2;
        this.keyTagContainer3 = keyTagContainer3;
        this.keyTagContainer4 = keyTagContainer4;
        this.keyTagContainer5 = keyTagContainer5;
        this.keyTagContainer6 = keyTagContainer6;
        this.keyTagContainer7 = keyTagContainer7;
        this.keyTagContainer8 = keyTagContainer8;
        this.keyTagContainer9 = keyTagContainer9;
        this.popup = popup;
        this.popupContent = popupContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
