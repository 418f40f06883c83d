/*
 * Finds a store row's title, preview image and add button once, when the holder is made, so
 * binding code reuses those references.
 */
package emoticonholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.love.you.emoji.R;

/** A row of the emoji store (layout sticker_store_emoticon). */
public final class EmoticonStoreViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView previewImage;
    public final TextView addButton;

    public EmoticonStoreViewHolder(View view) {
        super(view);
        // findViewById returns null when the row layout lacks the id, leaving that field null.
        titleView = view.findViewById(R.id.titleView);
        previewImage = view.findViewById(R.id.previewImage);
        addButton = view.findViewById(R.id.addButton);
    }
}
