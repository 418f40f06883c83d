/*
 * RecyclerView adapter over a list of ThemeItem. Each row is inflated from the more_apps_item
 * layout, bound by hand into a MoreAppsItemBinding and wrapped in a MoreAppsViewHolder that
 * receives the click callback given at construction. Binding hands the item at the given position
 * to the holder, and the item count is the list size.
 */
package theme.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.love.you.emoji.R;
import com.bralerix.data.model.ThemeItem;

import java.util.ArrayList;

import databinding.MoreAppsItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThemeAdapter extends RecyclerView.Adapter<ThemeViewHolder> {

    public final Function1 clickListener;

    /**
     * Starts empty and is filled by callers directly; nothing in this class notifies the
     * RecyclerView after the list changes.
     */
    public final ArrayList<ThemeItem> themes;

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Function1 itemClick = this.clickListener;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_apps_item, parent, false);
        // missingId follows the lookup in progress so the thrown message names the first absent
        // view; if nameTV exists but previewIV does not, the message names previewIV.
        int missingId = R.id.nameTV;
        TextView nameView = ViewBindings.findChildViewById(view, R.id.nameTV);
        if (nameView != null) {
            missingId = R.id.previewIV;
            ImageView previewView = ViewBindings.findChildViewById(view, R.id.previewIV);
            if (previewView != null) {
                // The layout root is cast to FrameLayout, so a root of any other type throws
                // ClassCastException.
                MoreAppsItemBinding binding = new MoreAppsItemBinding((FrameLayout) view, nameView, previewView);
                return new MoreAppsViewHolder(binding, itemClick);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        holder.bind(this.themes.get(position));
    }

    @Override
    public int getItemCount() {
        return this.themes.size();
    }

    public ThemeAdapter(Function1<? super ThemeItem, Unit> itemClick) {
        this.clickListener = itemClick;
        this.themes = new ArrayList<>();
    }

}
