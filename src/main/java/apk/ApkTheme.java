package apk;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bralerix.plugin.manager.App;

import theme.ThemeInfo;

/**
 * A theme drawn from an APK's resources: this app's built-in theme (its key is the app's package)
 * or a theme app installed on the device. Images and colours are looked up by resource name.
 */
public class ApkTheme extends ThemeInfo {
    public final String packageName;

    public ApkTheme(String packageName, String name) {
        this.packageName = packageName;
        this.key = packageName;
        this.name = name;
    }

    private Resources resources() {
        try {
            return App.getContext().getPackageManager().getResourcesForApplication(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public Drawable getDrawable(String name) {
        Resources res = resources();
        int id = res == null ? 0 : res.getIdentifier(name, "drawable", packageName);
        return id == 0 ? null : res.getDrawable(id, null);
    }

    @Override
    public Integer getColor(String name) {
        Resources res = resources();
        int id = res == null ? 0 : res.getIdentifier(name, "color", packageName);
        return id == 0 ? null : res.getColor(id, null);
    }

    @Override
    public Drawable getIcon() {
        try {
            return App.getContext().getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
