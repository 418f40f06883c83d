/*
 * Runs a single Robolectric test that serves themes from a local server, opens the home activity
 * against it, waits for loading, and then dumps the visible texts and a rendered screenshot before
 * stopping the server.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.request.RequestManager;
import com.bralerix.plugin.manager.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.home.HomeActivity;
import server.ThemeServer;

/**
 * The start command (README): starts the theme server, launches the launcher activity under
 * Robolectric, prints the texts on screen and saves a screenshot to target/start-screenshot.png.
 * Not part of the test run (its name matches no test pattern); run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, which server.port() then reports.
        ThemeServer server = ThemeServer.start(0);
        // Every request goes to the local server; this must happen before the activity starts
        // loading.
        RequestManager.setBaseUrl(App.getContext(), "http://localhost:" + server.port() + "/");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Forty rounds of idling and 50 ms sleeps give about 2 s of real time for background
        // requests to finish and for their results, posted to the main looper, to run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        // The qualifiers give a 411x891 dp screen at xhdpi (2x), so the decor view and the bitmap
        // measure about 822x1782 px. NATIVE graphics makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        server.stop();
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped along with all its
     * children, so hidden texts are not printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text on screen: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
