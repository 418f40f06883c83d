/*
 * Checks, under Robolectric, that each native ad placement name handed to the ad manager puts
 * exactly one view into an empty slot, and that this view holds the media, group and ad-choice
 * children that placement calls for. One test makes an inflater build the media view without its
 * id and expects the factory to fail with a message naming that id. Another matches each max
 * placement against its layout's reported media view id, with the banner layout reporting none.
 */
package app.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.ikeyboard.theme.love.you.emoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdManager;
import maxad.MaxNativeAdLayout;

@RunWith(RobolectricTestRunner.class)
public class NativeAdSlotsTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own set-up activity
     * to host the slots and supply a themed context.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Shows the placement in a fresh empty frame with a null third argument and asserts exactly
     * one child was added, using the placement as the failure message so a failing loop step names
     * itself; that child is returned.
     */
    private View show(String placement) {
        FrameLayout slot = new FrameLayout(activity);
        AdManager.INSTANCE.showNativeAd(slot, placement, null, activity);
        assertEquals(placement, 1, slot.getChildCount());
        return slot.getChildAt(0);
    }

    @Test
    public void nativePlacementShowsItsFactoryView() {
        // Which of media_view (m), mediaGroup (g) and adChoice (c) each placement's view holds.
        String[] placements = {"native", "native2", "native3", "native4", "native5", "native6", "native_banner"};
        // Indexed in step with placements: "native" must hold only the media view, "native3" the
        // media view and group, "native5" all three, and "native_banner" none of them.
        String[] children = {"m", "m", "mg", "mg", "mgc", "mgc", ""};
        for (int i = 0; i < placements.length; i++) {
            View view = show(placements[i]);
            // Builds the letter code in the fixed order m, g, c, so the string compares directly
            // with the expected entry.
            String found = (view.findViewById(R.id.media_view) != null ? "m" : "")
                    + (view.findViewById(R.id.mediaGroup) != null ? "g" : "")
                    + (view.findViewById(R.id.adChoice) != null ? "c" : "");
            assertEquals(placements[i], children[i], found);
        }
    }

    @Test
    public void layoutLackingARequiredChildNamesIt() {
        // An inflater that builds the media view without its id, as a layout lacking it would.
        ContextThemeWrapper context = new ContextThemeWrapper(activity.getApplicationContext(), R.style.AppTheme);
        // Any tag ending in MediaView is built as a bare View with no id, so the lookup for
        // media_view finds nothing; every other tag returns null and inflates normally.
        LayoutInflater.from(context).setFactory((name, c, attrs) -> name.endsWith("MediaView") ? new View(c) : null);
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> new NativeAdWithMediaGroupFactory().createViewHolder(new FrameLayout(context)));
        assertEquals("Missing required view with ID: com.ikeyboard.theme.love.you.emoji:id/media_view", e.getMessage());
    }

    @Test
    public void maxLayoutInflatesWithTheMediaViewItNames() {
        // Placements and layouts are paired by index, so both arrays must stay in the same order.
        String[] placements = {"max_native", "max_native2", "max_native3", "max_native4", "max_native5",
                "max_native6", "max_banner"};
        MaxNativeAdLayout[] layouts = {new MaxNativeLayout(), new MaxNativeLayoutTwo(), new MaxNativeLayoutThree(),
                new MaxNativeLayoutFour(), new MaxNativeLayoutFive(), new MaxNativeLayoutSix(),
                new MaxNativeBannerLayout()};
        // Only the first six pairs are checked by id lookup; the banner at index 6 is handled
        // below because its layout reports -1 instead of an id.
        for (int i = 0; i < 6; i++) {
            assertNotNull(placements[i], show(placements[i]).findViewById(layouts[i].getMediaViewId()));
        }
        assertEquals(-1, layouts[6].getMediaViewId());
        // The view shown for max_banner must also have no mediaView child at all.
        assertNull(show("max_banner").findViewById(R.id.mediaView));
    }
}
