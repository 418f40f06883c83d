/*
 * Shows a list of strings in a RecyclerView, one per row, each put into the text view of an
 * EmoticonDetailViewHolder inflated from item_emoticon_detail.
 */
package app.emoticon.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.love.you.emoji.R;

import emoticonholder.EmoticonDetailViewHolder;

import java.util.ArrayList;

/**
 * emoji详情适配器
 */
public final class EmoticonDetailAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<String> items;

    public EmoticonDetailAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and the bind check never dereference
        // null.
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EmoticonDetailViewHolder detailHolder = (EmoticonDetailViewHolder) viewHolder;
        // Positions at or past the end of the list bind nothing, and the holder's text is left as
        // it was.
        if (!items.isEmpty() && position < items.size()) {
            detailHolder.emoticonText.setText(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            // With no constructor context, the parent's context is used and kept for later
            // inflations.
            context = parent.getContext();
        }
        return new EmoticonDetailViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_emoticon_detail, parent, false));
    }
}
