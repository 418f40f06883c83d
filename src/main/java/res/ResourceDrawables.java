/*
 * Returns the bundled placeholder through ResourcesCompat with a null theme, so theme attributes
 * inside it are not resolved.
 */
package res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.ikeyboard.theme.love.you.emoji.R;

/** Drawables shown when there is nothing to load. */
public final class ResourceDrawables {
    public static Drawable getDefaultDrawable(Resources resources) {
        return ResourcesCompat.getDrawable(resources, R.drawable.promotion_keyboard_placeholder, null);
    }
}
