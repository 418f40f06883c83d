package diysave;

/** The DIY save screen's state: the theme still to unlock, or saved and ready to apply. */
public enum SaveStatus {
    PURCHASE, APPLY
}
