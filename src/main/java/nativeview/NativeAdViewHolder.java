package nativeview;

import android.view.View;

/**
 * The views of one native ad, as a factory built them.
 */
public interface NativeAdViewHolder {

    View getRoot();
}
