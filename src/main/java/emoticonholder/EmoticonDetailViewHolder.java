package emoticonholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One emoticon of a pack (layout item_emoticon_detail, a TextView). */
public final class EmoticonDetailViewHolder extends RecyclerView.ViewHolder {
    public final TextView emoticonText;

    public EmoticonDetailViewHolder(View view) {
        super(view);
        emoticonText = (TextView) view;
    }
}
