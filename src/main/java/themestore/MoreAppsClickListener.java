/*
 * A click listener that passes the ThemeItem fixed at construction to its holder's onSelect
 * callback, so each card reports its own theme when tapped.
 */
package themestore;

import android.view.View;

import com.bralerix.data.model.ThemeItem;

/** Hands the card's theme to its holder's select handler. */
public final class MoreAppsClickListener implements View.OnClickListener {
    private final MoreAppsViewHolder holder;
    private final ThemeItem item;

    public MoreAppsClickListener(MoreAppsViewHolder holder, ThemeItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        holder.onSelect.invoke(item);
    }
}
