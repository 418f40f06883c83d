/*
 * Restyles every tab label on each selection. For each tab it finds the first TextView in the
 * tab's view tree, sets its colour from the pair given at construction, and sets its size, in sp,
 * from TabColors.sizes.
 */
package tabstyle;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import kotlin.Pair;

/**
 * Styles the selected tab with the first colour and size, every other tab with the second.
 */
public final class TabStyler implements TabLayout.OnTabSelectedListener {
    public final TabLayout tabLayout;
    public final Pair<Integer, Integer> colors;

    public TabStyler(TabLayout tabLayout, Pair<Integer, Integer> colors) {
        this.tabLayout = tabLayout;
        this.colors = colors;
    }

    @Override
    public void onTabSelected(TabLayout.Tab selected) {
        // All tabs are restyled here, so the unselect and reselect callbacks have nothing to do.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView text = findText(tab.view);
            if (text != null) {
                // Tabs are compared by identity with the selected Tab object.
                boolean isSelected = tab == selected;
                text.setTextColor(isSelected ? colors.getFirst() : colors.getSecond());
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        isSelected ? TabColors.sizes.getFirst() : TabColors.sizes.getSecond());
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Searches depth-first and returns the first TextView met; a tab view without one gives null,
     * and the tab is skipped.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
