package detailobservers;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

/** The theme could not be loaded: stops the loading bar and tells why. */
public final class ThemeErrorObserver implements Observer<Integer> {
    private final ThemeDetailActivity activity;

    /** which: the call site's tag, not needed here. */
    public ThemeErrorObserver(ThemeDetailActivity activity, int which) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer message) {
        activity.getBinding().loadingBar.setVisibility(View.GONE);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
