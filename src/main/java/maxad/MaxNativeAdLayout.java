package maxad;

/**
 * A MAX native ad layout: the layout to inflate, its media view id, and the render hooks.
 */
public interface MaxNativeAdLayout {

    void prepareLayout();

    void bindTitleViewId();

    void bindCallToAction();

    void bindIconViewId();

    void onAdRendered();

    void onAdDestroyed();

    int getLayoutId();

    int getMediaViewId();
}
