/*
 * Shows an emoji pack passed in its start intent: the title, a three-column grid of its emoticons
 * and an add button. Companion.newIntent stores the entity as a serializable extra under
 * EXTRA_ENTITY, and onCreate reads it back from that key, so both depend on that one constant. The
 * button starts in the added state when EmoticonDataManager already holds a pack with this title.
 * A tap adds the pack and switches the button to that state.
 */
package com.bralerix.emoticon.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;
import com.ikeyboard.theme.love.you.emoji.R;

import app.emoticon.ui.EmoticonDetailAdapter;
import emoticondata.EmoticonDataManager;

/** One emoji pack: its emoticons, and the button that adds the pack. */
public final class EmoticonContentActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();
    private static final String EXTRA_ENTITY = "emoticon_entity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emoticon_content_activity);
        // The extra is required; an intent not built by newIntent leaves entity null, and the next
        // line throws.
        EmoticonEntity entity = (EmoticonEntity) getIntent().getSerializableExtra(EXTRA_ENTITY);
        ((TextView) findViewById(R.id.titleTV)).setText(entity.title);
        RecyclerView emoticonRV = findViewById(R.id.emoticonRV);
        emoticonRV.setLayoutManager(new GridLayoutManager(this, 3));
        emoticonRV.setAdapter(new EmoticonDetailAdapter(this, entity.emoticons));
        TextView addBtn = findViewById(R.id.addBtn);
        // Packs are matched by title, so another pack with the same title also shows as added.
        showAdded(addBtn, EmoticonDataManager.findEntity(entity.title) != null);
        addBtn.setOnClickListener(v -> {
            EmoticonDataManager.add(entity);
            showAdded(addBtn, true);
        });
    }

    private static void showAdded(TextView addBtn, boolean added) {
        addBtn.setText(added ? "Added" : "Add");
        addBtn.setBackgroundResource(added ? R.drawable.sticker2_store_added_btn_bg : R.drawable.sticker2_store_add_btn_bg);
        // Disabling the button stops the same pack from being added twice from this screen.
        addBtn.setEnabled(!added);
    }

    public static final class Companion {
        public Intent newIntent(Context context, EmoticonEntity entity) {
            return new Intent(context, EmoticonContentActivity.class).putExtra(EXTRA_ENTITY, entity);
        }
    }
}
