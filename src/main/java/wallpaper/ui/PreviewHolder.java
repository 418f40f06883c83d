package wallpaper.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The wallpaper preview row; onAction runs when its action is tapped. */
public final class PreviewHolder extends RecyclerView.ViewHolder {
    public final WallpaperPreviewBinding binding;
    public final Function0<Unit> onAction;

    public PreviewHolder(WallpaperPreviewBinding binding, Function0<Unit> onAction) {
        super(binding.rootView);
        this.binding = binding;
        this.onAction = onAction;
    }
}
