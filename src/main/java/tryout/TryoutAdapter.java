/*
 * Shows a list of Multiple rows. It picks the title layout for TYPE_TITLE items and the message
 * layout for all others, and sets each row's content as the text of its root view.
 */
package tryout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Multiple;
import com.ikeyboard.theme.love.you.emoji.R;

import java.util.Collections;
import java.util.List;

/**
 * The try-out messages: the time header and each message sent, one text row each.
 */
public final class TryoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount is zero until setItems is called.
     */
    private List<Multiple> items = Collections.emptyList();

    public void setItems(List<Multiple> items) {
        // The list is kept by reference, and every call redraws the whole list.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == Multiple.TYPE_TITLE ? R.layout.tryout_title_item : R.layout.tryout_message_item;
        // An anonymous subclass because ViewHolder is abstract. Both layouts need a TextView root,
        // since onBindViewHolder casts itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).content);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
