/*
 * Looks up the preview layout's views once, in the constructor, and groups them into lists that
 * observers walk to restyle the keyboard. The lists overlap. keysAndSpace holds the 26 letters
 * plus space, and labels adds the four function keys and ten tags, so a text style set on labels
 * reaches 41 views. Letter keys get the caller's click listener, and the floating switch button
 * forwards to the listener's onPreviewAction. soundPack is the only field that changes after
 * construction.
 */
package preview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ikeyboard.theme.love.you.emoji.R;

import java.util.ArrayList;
import java.util.List;

import soundpack.SoundPack;

/**
 * Holds the theme_preview views: the header row, the key rows (letters tv1 to tv26, space tv27,
 * function keys), the setting panels under them, and the switch button's action.
 */
public final class KeyboardPreviewHolder {

    /** What the preview reports to its screen. */
    public interface OnPreviewListener {
        void onPreviewAction();

        void onPreviewOpacityChanged(float opacityProgress, boolean isChanged);

        void onPreviewTextColorChanged(int textColor);

        void onPreviewBlurChanged(int blurProgress);

        void onPreviewCleared();
    }

    /** One setting panel under the keyboard. */
    public static final class Panel {
        private final ViewGroup root;

        Panel(ViewGroup root) {
            this.root = root;
        }

        /** Greyed out: still shown, takes no input. */
        public void disable() {
            // Half alpha marks the panel inactive. Only direct children are disabled; views nested
            // deeper are not touched.
            root.setAlpha(0.5f);
            for (int i = 0; i < root.getChildCount(); i++) {
                root.getChildAt(i).setEnabled(false);
            }
        }

        public void hide() {
            // GONE frees the panel's space in the layout, whereas disable keeps it in place.
            root.setVisibility(View.GONE);
        }
    }

    /**
     * Index i holds the id of key tv(i+1). This order sets the order of keys, and so of
     * keysAndSpace and labels.
     */
    private static final int[] LETTERS = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6,
            R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10, R.id.tv11, R.id.tv12, R.id.tv13, R.id.tv14, R.id.tv15,
            R.id.tv16, R.id.tv17, R.id.tv18, R.id.tv19, R.id.tv20, R.id.tv21, R.id.tv22, R.id.tv23,
            R.id.tv24, R.id.tv25, R.id.tv26};
    private static final int[] TAGS = {R.id.tag1, R.id.tag2, R.id.tag3, R.id.tag4, R.id.tag5, R.id.tag6,
            R.id.tag7, R.id.tag8, R.id.tag9, R.id.tag10};

    public final ViewBinding headerHolder;
    public final Panel soundPanel;
    public final Panel opacityPanel;
    public final Panel textColorPanel;
    public final Panel blurPanel;
    public final ImageView background;
    /** The key rows. */
    public final View keyboard;
    public final List<TextView> keys;
    public final TextView space;
    public final List<TextView> functionKeys;
    /** The first, last and bottom-row keys. */
    public final List<TextView> leftKeys;
    public final List<TextView> rightKeys;
    public final List<TextView> bottomKeys;
    /** The hint labels over the top row. */
    public final List<TextView> tags;
    public final List<TextView> keysAndSpace;
    /** Every text of the preview. */
    public final List<TextView> labels;
    /** The previewed theme's key sound, null for none. */
    public SoundPack soundPack;

    public KeyboardPreviewHolder(ViewGroup root, FloatingActionButton switchButton,
            OnPreviewListener listener, View.OnClickListener onKeyClick) {
        View header = root.findViewById(R.id.layout_function);
        // ViewBinding declares only getRoot, so a lambda returning the found header satisfies it.
        headerHolder = () -> header;
        soundPanel = new Panel(root.findViewById(R.id.layout_sound));
        opacityPanel = new Panel(root.findViewById(R.id.layout_opacity));
        textColorPanel = new Panel(root.findViewById(R.id.layout_text_color));
        blurPanel = new Panel(root.findViewById(R.id.layout_blur));
        background = root.findViewById(R.id.background);
        keyboard = root.findViewById(R.id.preview_keyboard_1);
        // find adds views by id without null checks, so an id missing from the layout leaves a
        // null entry in the list.
        keys = find(root, LETTERS);
        space = root.findViewById(R.id.tv27);
        functionKeys = find(root, R.id.function3, R.id.function4, R.id.function5, R.id.function6);
        // These lists reuse the same view objects as keys and functionKeys. For example, tv1 sits
        // in both keys and leftKeys, so styling one list changes the other.
        leftKeys = find(root, R.id.tv1, R.id.tv11, R.id.function3, R.id.function5);
        rightKeys = find(root, R.id.tv10, R.id.tv19, R.id.function4, R.id.function6);
        bottomKeys = find(root, R.id.function5, R.id.tv27, R.id.function6);
        tags = find(root, TAGS);
        // Copies keys rather than sharing it, so adding space leaves keys at 26 entries.
        keysAndSpace = new ArrayList<>(keys);
        keysAndSpace.add(space);
        // Must be built after keysAndSpace, whose 27 entries become its first ones.
        labels = new ArrayList<>(keysAndSpace);
        labels.addAll(functionKeys);
        labels.addAll(tags);
        // Only the 26 letter keys get onKeyClick; space and the function keys do not.
        for (View key : keys) {
            key.setOnClickListener(onKeyClick);
        }
        switchButton.setOnClickListener(v -> listener.onPreviewAction());
    }

    /**
     * Varargs lets callers pass either an int array such as LETTERS or ids listed inline.
     */
    private static List<TextView> find(View root, int... ids) {
        List<TextView> views = new ArrayList<>();
        for (int id : ids) {
            views.add(root.findViewById(id));
        }
        return views;
    }
}
