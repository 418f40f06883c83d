package action;

import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** The preview's switch button: hides the keys to show the bare background, or brings them back. */
public final class PreviewActionHandler {

    public static void handle(DiyThemeSaveActivity activity) {
        View keyboard = activity.getMPreviewHolder().keyboard;
        keyboard.setVisibility(keyboard.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    private PreviewActionHandler() {
    }
}
