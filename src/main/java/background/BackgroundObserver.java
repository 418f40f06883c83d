package background;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.bumptech.glide.Glide;

import diy.BackgroundUrlHolder;

/**
 * The preview's background: a web address is loaded by Glide and kept for the save event; any
 * other value is the path of the user's own picture.
 */
public final class BackgroundObserver implements Observer<String> {

    private final DiyThemeSaveActivity activity;

    public BackgroundObserver(DiyThemeSaveActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String background) {
        ImageView view = activity.getMPreviewHolder().background;
        boolean remote = background.startsWith("http");
        BackgroundUrlHolder.url = remote ? background : null;
        if (remote) {
            Glide.with(view).load(background).into(view);
        } else {
            view.setImageBitmap(BitmapFactory.decodeFile(background));
        }
    }
}
