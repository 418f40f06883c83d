/*
 * Tests ThemeManager across four theme kinds: the built-in theme of the app's own package, other
 * packages installed through the shadow PackageManager, downloaded zip archives that become pack
 * themes once applied, and saved diy themes. writeArchive is public and static so other tests can
 * build the same archives. Several checks read the current theme or the custom list through a new
 * ThemeManager, showing that the chosen theme and saved themes outlive the singleton instance's
 * fields.
 */
package theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.love.you.emoji.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import apk.ApkTheme;
import custom.CustomTheme;
import pack.PackTheme;
import remote.RemoteTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    /** Writes files/themes/pkg.zip as the download does: properties, then name=width PNGs. */
    public static File writeArchive(String pkg, String properties, Map<String, Integer> images, String... extra) throws IOException {
        // files/themes/<pkg>.zip, the same location TryoutKeyboardActivityTest's downloadZip uses.
        File zip = new File(App.getContext().getFilesDir(), "themes/" + pkg + ".zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("theme.properties"));
            out.write(properties.getBytes("UTF-8"));
            for (Map.Entry<String, Integer> image : images.entrySet()) {
                out.putNextEntry(new ZipEntry(image.getKey() + ".png"));
                // Each image is a blank RGB PNG of the given width and 4 px high, so tests
                // identify images by width; for example "icon" at 12 gives a 12 px-wide icon.
                ImageIO.write(new BufferedImage(image.getValue(), 4, BufferedImage.TYPE_INT_RGB), "png", out);
            }
            for (String name : extra) {
                out.putNextEntry(new ZipEntry(name));
                // Extra entries hold three arbitrary bytes; only their names matter to callers.
                out.write(new byte[] {1, 2, 3});
            }
        }
        return zip;
    }

    @Test
    public void builtInAndInstalledThemes() {
        Context context = App.getContext();
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        // Only the app's own package yields a built-in theme; its name is app_name, its colours
        // come from resources, and unknown image names return null.
        ApkTheme builtIn = manager.getApkTheme(context.getPackageName());
        assertEquals(context.getString(R.string.app_name), builtIn.name);
        assertNotNull(builtIn.getDrawable("keyboard_key_feedback_background"));
        assertEquals(context.getColor(R.color.keyPreviewTextColor), (int) builtIn.getColor("keyPreviewTextColor"));
        assertNull(builtIn.getDrawable("no_such_image"));
        assertNull(manager.getApkTheme("com.other.theme"));

        assertNull(manager.getInstalledTheme("com.neon.theme"));
        PackageInfo info = new PackageInfo();
        info.packageName = "com.neon.theme";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.neon.theme";
        info.applicationInfo.nonLocalizedLabel = "Neon";
        // Once the shadow PackageManager holds the package, getInstalledTheme takes its name from
        // nonLocalizedLabel and returns the very icon drawable set here.
        shadowOf(context.getPackageManager()).installPackage(info);
        ColorDrawable icon = new ColorDrawable(0xFF00FF00);
        shadowOf(context.getPackageManager()).setApplicationIcon("com.neon.theme", icon);
        ThemeInfo installed = manager.getInstalledTheme("com.neon.theme");
        assertEquals("Neon", installed.name);
        assertSame(icon, installed.getIcon());
    }

    @Test
    public void downloadedArchiveBecomesPackOnceAppliedAndStaysCurrent() throws IOException {
        Context context = App.getContext();
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        // Before any archive exists, the package is not local and the current theme is the
        // built-in one.
        assertFalse(manager.isLocalTheme("com.pink"));
        assertEquals(context.getPackageName(), manager.getCurrentTheme(context).key);
        writeArchive("com.pink", "name=Pink\nkeyTextColor=#FF0088\n", Map.of("icon", 12, "keyboard_preview", 20));

        RemoteTheme zip = manager.getZipTheme("com.pink");
        assertEquals("Pink", zip.name);
        assertEquals(12, ((BitmapDrawable) zip.getIcon()).getBitmap().getWidth());
        // The archive alone makes the theme local, but it has no pack theme and does not count as
        // installed until it is applied.
        assertTrue(manager.isLocalTheme("com.pink"));
        assertNull(manager.getPackTheme("com.pink"));
        assertFalse(manager.isThemeInstalled("com.pink"));

        manager.applyTheme(zip);
        PackTheme pack = manager.getPackTheme("com.pink");
        assertEquals("Pink", pack.name);
        // After applying, the pack reads images by name and parses "#FF0088" as the opaque colour
        // 0xFFFF0088.
        assertEquals(20, ((BitmapDrawable) pack.loadDrawable("keyboard_preview")).getBitmap().getWidth());
        assertEquals(0xFFFF0088, (int) pack.getColor("keyTextColor"));
        // A new ThemeManager still reports the pack as current, so the choice is stored outside
        // the instance.
        ThemeInfo current = new ThemeManager().getCurrentTheme(context);
        assertTrue(current instanceof PackTheme);
        assertEquals("com.pink", current.key);
        assertTrue(manager.isThemeInstalled("com.pink"));
    }

    @Test
    public void savedDiyThemeIsReadBackAndApplied() {
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        CustomTheme theme = new CustomTheme();
        theme.name = "Mine";
        // Saving returns the same object and assigns it a key.
        assertSame(theme, manager.saveCustomTheme(theme));
        assertNotNull(theme.key);
        CustomTheme renamed = new CustomTheme();
        renamed.key = theme.key;
        renamed.name = "Mine 2";
        // Saving a second theme with the same key replaces the first, so a fresh manager sees one
        // theme, named "Mine 2".
        manager.saveCustomTheme(renamed);

        ThemeManager fresh = new ThemeManager();
        assertEquals(1, fresh.getCustomThemes().size());
        assertEquals("Mine 2", fresh.getCustomThemes().get(0).name);
        manager.applyTheme(renamed);
        ThemeInfo current = new ThemeManager().getCurrentTheme(App.getContext());
        assertTrue(current instanceof CustomTheme);
        assertEquals("Mine 2", current.name);
    }
}
