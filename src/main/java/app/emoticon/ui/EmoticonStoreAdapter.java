/*
 * Lists store emoticons in a load-more RecyclerView. Each row shows a title, a rounded,
 * center-cropped preview loaded by Glide from a bundled resource or a URL, and an add button whose
 * label and background follow entity.type. Tapping the row opens EmoticonContentActivity for every
 * entry, while the button opens it only when type is not 1. updateEmoticonTypes recomputes each
 * type from EmoticonDataManager and then redraws the whole list.
 */
package app.emoticon.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.love.you.emoji.R;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;
import com.bralerix.widget.AutoMoreRecyclerView;

import emoticondata.EmoticonDataManager;

import emoticonholder.EmoticonStoreViewHolder;

import ext.DisplayUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

/**
 * 精彩表情适配器
 */
public final class EmoticonStoreAdapter extends AutoMoreRecyclerView.LoadMoreAdapter {

    /**
     * Starts empty and is filled directly by callers; getDataItemCount reports its size as the
     * number of data rows.
     */
    public ArrayList<EmoticonEntity> emoticons;
    public Context context;
    /**
     * Button labels for the not-added and added states, chosen in onBindDataViewHolder from
     * entity.type.
     */
    public final String addText;
    public final String addedText;

    public EmoticonStoreAdapter(Context context) {
        this.context = context;
        emoticons = new ArrayList<>();
        addText = "Add";
        addedText = "Added";
    }

    @Override
    public int getDataItemCount() {
        return emoticons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new EmoticonStoreViewHolder(inflater.inflate(R.layout.sticker_store_emoticon, parent, false));
    }

    @Override
    public void onBindDataViewHolder(final RecyclerView.ViewHolder commonHolder, int position) {
        // Guards against the public field being set to null from outside.
        if (emoticons == null) {
            return;
        }
        final EmoticonStoreViewHolder holder = (EmoticonStoreViewHolder) commonHolder;
        // Positions beyond the list bind nothing.
        if (position < emoticons.size()) {
            final EmoticonEntity entity = emoticons.get(position);
            holder.titleView.setText(entity.title);
            RequestBuilder requestBuilder;
            com.bumptech.glide.request.BaseRequestOptions options;
            // Both branches use the same placeholder, error color and transform; only the source
            // differs, a resource id for bundled entries and imgUrl for the rest.
            if (entity.isResData) {
                requestBuilder = Glide.with(context).load(entity.resId)
                        .placeholder(R.color.item_default_background)
                        .error(R.color.item_default_background);
                // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped
                // image; the 4dp radius is converted to pixels for the screen density.
                options = new RequestOptions()
                        .transform(new CenterCrop(),
                                new RoundedCorners(DisplayUtils.dpToPx(4f)));
            } else {
                requestBuilder = Glide.with(context).load(entity.imgUrl)
                        .placeholder(R.color.item_default_background)
                        .error(R.color.item_default_background);
                options = new RequestOptions()
                        .transform(new CenterCrop(),
                                new RoundedCorners(DisplayUtils.dpToPx(4f)));
            }
            requestBuilder.apply(options)
                    .into(holder.previewImage);

            // type 1 marks an emoticon that has already been added
            if (entity.type == 1) {
                holder.addButton.setText(addedText);
                holder.addButton.setBackgroundResource(R.drawable.sticker2_store_added_btn_bg);
            } else {
                holder.addButton.setText(addText);
                Drawable drawable = context.getResources().getDrawable(R.drawable.sticker2_store_add_btn_bg);
                holder.addButton.setBackgroundDrawable(drawable);
            }
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entries already added ignore the button, but the row click below still opens
                    // the content screen for them.
                    if (entity.type == 1) {
                        return;
                    }
                    context.startActivity(EmoticonContentActivity.Companion.newIntent(context, entity));
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(EmoticonContentActivity.Companion.newIntent(context, entity));
                }
            });
        }
    }

    /**
     * Bundled and downloadable entries get their type by different rules; the list is redrawn
     * whether or not anything changed, even when it is empty.
     */
    public void updateEmoticonTypes() {
        int type;
        if (!emoticons.isEmpty()) {
            for (EmoticonEntity entity : emoticons) {
                if (!entity.isResData) {
                    // A title match copies that entity's type; with no match the entry becomes 0
                    // and shows Add.
                    EmoticonEntity keyboardEntity = EmoticonDataManager.findEntity(entity.title);
                    if (keyboardEntity == null) {
                        type = 0;
                        entity.type = type;
                    } else {
                        entity.type = keyboardEntity.type;
                    }
                } else {
                    // For bundled entries the rule is inverted: finding the upper-cased title in
                    // the list gives 0, and not finding it gives 1. For example, with titles
                    // ["SMILE"], an entry titled "smile" becomes 0 and one titled "wink" becomes
                    // 1.
                    ArrayList<String> titles = EmoticonDataManager.getTitleList(true);
                    type = 1;
                    // With a null or empty title list the bundled entry's type is left untouched.
                    if (!(titles == null || titles.isEmpty())) {
                        if (titles.contains(entity.title.toUpperCase())) {
                            type = 0;
                        }
                        entity.type = type;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
}
