/*
 * Glide loads the bundled header drawable into the given view, centre-cropped, with the request
 * tied to the activity's lifecycle.
 */
package images;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.love.you.emoji.R;

/**
 * Loads the home screen's header background.
 */
public final class ImageLoader {

    public static void loadBackground(Activity activity, ImageView target) {
        Glide.with(activity).load(R.drawable.bg_home_header).centerCrop().into(target);
    }

    private ImageLoader() {
    }
}
