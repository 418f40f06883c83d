package emoticondata;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;
import com.bralerix.plugin.manager.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ikeyboard.theme.love.you.emoji.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The emoji packs: the bundled ones (res array emoticon_res_packs; each pack a string-array of
 * its title then its emoticons) and the packs the user has added, kept as JSON in preferences.
 */
public final class EmoticonDataManager {
    private static final String KEY_ADDED = "added_packs";

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("emoticon", 0);
    }

    private static ArrayList<EmoticonEntity> getAddedList() {
        ArrayList<EmoticonEntity> list = new Gson().fromJson(prefs().getString(KEY_ADDED, "[]"),
                new TypeToken<ArrayList<EmoticonEntity>>() {}.getType());
        return list;
    }

    /** The added pack with this title, or null. */
    public static EmoticonEntity findEntity(String title) {
        for (EmoticonEntity entity : getAddedList()) {
            if (entity.title.equals(title)) {
                return entity;
            }
        }
        return null;
    }

    public static void add(EmoticonEntity entity) {
        if (findEntity(entity.title) != null) {
            return;
        }
        entity.type = 1;
        ArrayList<EmoticonEntity> list = getAddedList();
        list.add(entity);
        prefs().edit().putString(KEY_ADDED, new Gson().toJson(list)).apply();
    }

    /** The bundled packs, emoticons included. */
    public static ArrayList<EmoticonEntity> getResList() {
        Resources res = App.getContext().getResources();
        TypedArray packs = res.obtainTypedArray(R.array.emoticon_res_packs);
        ArrayList<EmoticonEntity> list = new ArrayList<>();
        for (int i = 0; i < packs.length(); i++) {
            String[] pack = res.getStringArray(packs.getResourceId(i, 0));
            EmoticonEntity entity = new EmoticonEntity();
            entity.title = pack[0];
            entity.emoticons = new ArrayList<>(Arrays.asList(pack).subList(1, pack.length));
            entity.isResData = true;
            entity.resId = R.drawable.emoticon_res_preview;
            entity.type = findEntity(entity.title) != null ? 1 : 0;
            list.add(entity);
        }
        packs.recycle();
        return list;
    }

    /** Upper-cased titles of the bundled packs; with notAdded, only those not added yet. */
    public static ArrayList<String> getTitleList(boolean notAdded) {
        ArrayList<String> titles = new ArrayList<>();
        for (EmoticonEntity entity : getResList()) {
            if (!notAdded || findEntity(entity.title) == null) {
                titles.add(entity.title.toUpperCase());
            }
        }
        return titles;
    }
}
