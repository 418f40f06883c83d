package maxad;

/** A MAX native ad layout: the layout to inflate and the id of its media view (-1 for none). */
public interface MaxNativeAdLayout {
    int getLayoutId();

    int getMediaViewId();

    void prepareLayout();

    void bindTitleViewId();

    void bindCallToAction();

    void bindIconViewId();

    void onAdRendered();

    void onAdDestroyed();
}
