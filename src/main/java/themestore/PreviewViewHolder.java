/*
 * Wraps the preview row's binding so that its root serves as the RecyclerView item view and the
 * binding stays reachable for whoever binds the row.
 */
package themestore;

import androidx.recyclerview.widget.RecyclerView;

import databinding.PreviewKeyboardItemBinding;

/** The gallery's live keyboard preview row. */
public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();
    public final PreviewKeyboardItemBinding binding;

    public PreviewViewHolder(PreviewKeyboardItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static final class Companion {
    }
}
