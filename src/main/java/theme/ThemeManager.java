package theme;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bralerix.plugin.manager.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ikeyboard.theme.love.you.emoji.R;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import apk.ApkTheme;
import custom.CustomTheme;
import pack.PackTheme;
import remote.RemoteTheme;
import thememanager.ThemeDownloadTask;

/**
 * The theme store. Storage, all under the app's files: downloaded archives in themes/&lt;pkg&gt;.zip,
 * applied archives unpacked to packs/&lt;pkg&gt;/, DIY themes in custom_themes.json; the chosen
 * theme's key in the "theme" preferences. Every call reads App.getContext(), so a new instance
 * reads the same storage.
 */
public class ThemeManager {
    public static final String ACTION_THEME_CHANGED = "com.bralerix.action.THEME_CHANGED";

    public static final class Holder {
        public static final ThemeManager INSTANCE = new ThemeManager();
    }

    /** Loaded packs and the DIY theme list, keyed by their file's path. */
    public final Map<String, Object> cache = new HashMap<>();
    public volatile ThemeDownloadTask currentTask;

    private static File file(String path) {
        return new File(App.getContext().getFilesDir(), path);
    }

    /** The app's own built-in theme, drawn from its resources; null for any other package. */
    public ApkTheme getApkTheme(String packageName) {
        Context context = App.getContext();
        return context.getPackageName().equals(packageName)
                ? new ApkTheme(packageName, context.getString(R.string.app_name)) : null;
    }

    /** A theme app installed on the device, named by its label. */
    public ApkTheme getInstalledTheme(String packageName) {
        PackageManager pm = App.getContext().getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return new ApkTheme(packageName, pm.getApplicationLabel(info).toString());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public RemoteTheme getZipTheme(String packageName) {
        File zip = file("themes/" + packageName + ".zip");
        try {
            return zip.isFile() ? new RemoteTheme(packageName, zip) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public PackTheme getPackTheme(String packageName) {
        File dir = file("packs/" + packageName);
        PackTheme theme = (PackTheme) cache.get(dir.getPath());
        if (theme == null && dir.isDirectory()) {
            try {
                theme = new PackTheme(packageName, dir);
                cache.put(dir.getPath(), theme);
            } catch (IOException e) {
                return null;
            }
        }
        return theme;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<CustomTheme> getCustomThemes() {
        File json = file("custom_themes.json");
        ArrayList<CustomTheme> themes = (ArrayList<CustomTheme>) cache.get(json.getPath());
        if (themes == null) {
            themes = new ArrayList<>();
            if (json.isFile()) {
                try (Reader reader = new FileReader(json)) {
                    ArrayList<CustomTheme> read = new Gson().fromJson(reader, new TypeToken<ArrayList<CustomTheme>>() {}.getType());
                    if (read != null) {
                        themes = read;
                    }
                } catch (IOException e) {
                    // An unreadable file counts as no saved themes.
                }
            }
            cache.put(json.getPath(), themes);
        }
        return themes;
    }

    /** Adds the theme, replacing one with the same key, and writes the list; null if not written. */
    public CustomTheme saveCustomTheme(CustomTheme theme) {
        if (theme.key == null) {
            theme.key = "custom_" + System.currentTimeMillis();
        }
        ArrayList<CustomTheme> themes = getCustomThemes();
        themes.removeIf(t -> Objects.equals(t.key, theme.key));
        themes.add(theme);
        try (Writer writer = new FileWriter(file("custom_themes.json"))) {
            new Gson().toJson(themes, writer);
            return theme;
        } catch (IOException e) {
            return null;
        }
    }

    /** The theme with this key: built-in, DIY, pack, installed app or downloaded archive. */
    public ThemeInfo findTheme(String key) {
        ThemeInfo theme = getApkTheme(key);
        if (theme == null) {
            for (CustomTheme custom : getCustomThemes()) {
                if (key.equals(custom.key)) {
                    return custom;
                }
            }
            theme = getPackTheme(key);
        }
        if (theme == null) {
            theme = getInstalledTheme(key);
        }
        return theme != null ? theme : getZipTheme(key);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("theme", Context.MODE_PRIVATE);
    }

    /** The applied theme; the built-in one until another is applied or when it is gone. */
    public ThemeInfo getCurrentTheme(Context context) {
        String key = prefs(context).getString("current_theme", null);
        ThemeInfo theme = key == null ? null : findTheme(key);
        return theme != null ? theme : getApkTheme(context.getPackageName());
    }

    /** Makes the theme current; a downloaded archive is unpacked into a pack first. */
    public void applyTheme(ThemeInfo theme) {
        if (theme instanceof RemoteTheme) {
            File dir = file("packs/" + theme.key);
            dir.mkdirs();
            try (ZipFile zip = new ZipFile(((RemoteTheme) theme).file)) {
                for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                    ZipEntry entry = entries.nextElement();
                    if (!entry.isDirectory()) {
                        // Only the file name is kept, so an entry cannot land outside the pack.
                        File target = new File(dir, new File(entry.getName()).getName());
                        Files.copy(zip.getInputStream(entry), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            } catch (IOException e) {
                // The archive stays readable in place.
            }
            cache.remove(dir.getPath());
        }
        prefs(App.getContext()).edit().putString("current_theme", theme.key).apply();
        notifyThemeChanged();
    }

    /** Whether the theme with this key is the one applied to the keyboard. */
    public boolean isThemeInstalled(String packageName) {
        return packageName.equals(getCurrentTheme(App.getContext()).key);
    }

    /** Whether the theme was downloaded: its archive or its unpacked pack is in the app's files. */
    public boolean isLocalTheme(String packageName) {
        return file("themes/" + packageName + ".zip").isFile() || file("packs/" + packageName).isDirectory();
    }

    /** Tells the keyboard, within this app, that the theme or a saved theme changed. */
    public void notifyThemeChanged() {
        Context context = App.getContext();
        context.sendBroadcast(new Intent(ACTION_THEME_CHANGED).setPackage(context.getPackageName()));
    }
}
