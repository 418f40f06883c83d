/*
 * Switches the save screen's action area on each save status. APPLY hides the unlock text, the ad
 * background and the loading image, then shows the apply button. Any other status hides the apply
 * button and hands the rest to the activity.
 */
package observer;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import databinding.ActivityDiyThemeSaveBinding;
import diysave.SaveStatus;

import static ext.ViewUtils.hide;
import static ext.ViewUtils.show;

/** Swaps the action row: the unlock views while the theme is locked, the apply button after. */
public final class StatusObserver implements Observer<SaveStatus> {

    private final DiyThemeSaveActivity activity;

    public StatusObserver(DiyThemeSaveActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onChanged(SaveStatus status) {
        ActivityDiyThemeSaveBinding binding = activity.getBinding();
        if (status == SaveStatus.APPLY) {
            hide(binding.tvAdUnlock);
            hide(binding.bgAdView);
            hide(binding.loadingIV);
            show(binding.tvDiyThemeSaveApply);
        } else {
            hide(binding.tvDiyThemeSaveApply);
            // Only the apply button is hidden here; the unlock views are left to refreshAdViews.
            activity.refreshAdViews();
        }
    }
}
