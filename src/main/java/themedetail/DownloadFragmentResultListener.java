/*
 * Opens the theme try-out on the detail activity, tagged with the source "dialog", only when the
 * result bundle's result_code_result string equals apply_theme. Any other or missing value does
 * nothing.
 */
package themedetail;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

/** The progress dialog's apply action: try the downloaded theme out. */
public final class DownloadFragmentResultListener implements FragmentResultListener {
    private final ThemeDetailActivity activity;

    public DownloadFragmentResultListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        if ("apply_theme".equals(result.getString("result_code_result"))) {
            activity.openThemeTryout("dialog");
        }
    }
}
