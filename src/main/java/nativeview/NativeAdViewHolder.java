package nativeview;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The views a {@link NativeAdViewFactory} built, held by their binding. */
public abstract class NativeAdViewHolder {
    private final ViewBinding binding;

    protected NativeAdViewHolder(ViewBinding binding) {
        this.binding = binding;
    }

    public View getRoot() {
        return binding.getRoot();
    }
}
