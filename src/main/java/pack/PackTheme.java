/*
 * Serves a theme's assets from an unpacked directory. The constructor reads theme.properties into
 * the base ThemeInfo and uses the package name as the key. Each getter builds its drawable,
 * typeface or video URI from a file in dir and returns null when that file is absent.
 */
package pack;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bralerix.plugin.manager.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import theme.ThemeInfo;

/**
 * An applied theme archive, unpacked to files/packs/&lt;pkg&gt;/: theme.properties, PNG images named
 * after the drawables, and optionally font.ttf and video.mp4.
 */
public class PackTheme extends ThemeInfo {
    public final String packageName;
    public final File dir;

    public PackTheme(String packageName, File dir) throws IOException {
        this.packageName = packageName;
        this.key = packageName;
        this.dir = dir;
        // A missing theme.properties makes the constructor throw FileNotFoundException, an
        // IOException, so no PackTheme exists without its properties.
        loadProperties(new FileInputStream(new File(dir, "theme.properties")));
    }

    public Drawable loadDrawable(String name) {
        File file = new File(dir, name + ".png");
        // isFile is false both for a missing file and for a directory, so a folder named like
        // "key.png" also yields null.
        return file.isFile() ? new BitmapDrawable(App.getContext().getResources(), file.getPath()) : null;
    }

    @Override
    public Drawable getDrawable(String name) {
        return loadDrawable(name);
    }

    @Override
    public Typeface getTypeface() {
        File font = new File(dir, "font.ttf");
        return font.isFile() ? Typeface.createFromFile(font) : null;
    }

    @Override
    public Uri getVideoUri() {
        File video = new File(dir, "video.mp4");
        return video.isFile() ? Uri.fromFile(video) : null;
    }
}
