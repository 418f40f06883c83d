/*
 * Reads a theme straight from a zip archive without extracting it. The constructor opens the zip,
 * loads theme.properties and closes it. Each getDrawable reopens the archive, decodes the named
 * PNG entry and closes it again, returning null when the entry is missing or the archive cannot be
 * read.
 */
package remote;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bralerix.plugin.manager.App;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import theme.ThemeInfo;

/**
 * A downloaded theme archive (files/themes/&lt;pkg&gt;.zip), read in place until applying it
 * unpacks it into a pack.
 */
public class RemoteTheme extends ThemeInfo {
    public final File file;

    public RemoteTheme(String key, File file) throws IOException {
        this.key = key;
        this.file = file;
        // try-with-resources closes the zip even when the properties entry is missing and the
        // ZipException is thrown.
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.getEntry("theme.properties");
            if (entry == null) {
                throw new ZipException("no theme.properties in " + file);
            }
            loadProperties(zip.getInputStream(entry));
        }
    }

    @Override
    public Drawable getDrawable(String name) {
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.getEntry(name + ".png");
            // BitmapDrawable decodes the stream in its constructor, so the bitmap is complete
            // before the zip closes.
            return entry == null ? null : new BitmapDrawable(App.getContext().getResources(), zip.getInputStream(entry));
        } catch (IOException e) {
            return null;
        }
    }
}
