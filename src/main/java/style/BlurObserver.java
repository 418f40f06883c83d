/*
 * Applies the blur radius to the preview background as a RenderEffect on API 31 and later; older
 * devices ignore the value. Zero clears the effect rather than building a zero-radius blur.
 */
package style;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** The background blur, a radius in pixels (0 is sharp); the platform blurs from Android 12. */
public final class BlurObserver implements Observer<Integer> {

    private final DiyThemeSaveActivity activity;

    public BlurObserver(DiyThemeSaveActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer radius) {
        if (Build.VERSION.SDK_INT >= 31) {
            activity.getMPreviewHolder().background.setRenderEffect(radius == 0 ? null
                    : RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP));
        }
    }
}
