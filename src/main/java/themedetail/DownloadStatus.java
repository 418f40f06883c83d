package themedetail;

/** Where the detail screen's theme stands; the action button acts on it. */
public enum DownloadStatus {
    APPLIED, DOWNLOADED, NOT_DOWNLOADED, DOWNLOADING, LOADING, FAILED
}
