package themedetail;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import analytics.Analytics;

import com.bralerix.model.app.Item;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import downloads.PendingDownloads;

import strings.StringUtils;

import theme.ThemeManager;

/** State of the theme detail screen: the loaded theme and its download status. */
public final class ThemeDetailViewModel extends ViewModel {
    public String url;
    public String packageName;
    public String source;
    public boolean isVip;
    public Item item;
    public final MutableLiveData<Theme> title = new MutableLiveData<>();
    /** The preview image's address. */
    public final MutableLiveData<String> showPreview = new MutableLiveData<>();
    public final MutableLiveData<Integer> count = new MutableLiveData<>();
    /** The message (string resource) of a failed load. */
    public final MutableLiveData<Integer> error = new MutableLiveData<>();
    public final MutableLiveData<Boolean> invalidItem = new MutableLiveData<>();
    public final MutableLiveData<Boolean> downloading = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> downloadError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showTip = new MutableLiveData<>();
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
    /** The percent shown: progress as broadcast (a broadcast without one reads -1). */
    public final LiveData<Integer> progressText = progress;
    public final MediatorLiveData<DownloadStatus> status = new MediatorLiveData<>();

    public ThemeDetailViewModel() {
        // A download started here shows at once; the service's broadcasts then refresh the status.
        status.addSource(downloading, on -> {
            if (on) {
                status.setValue(DownloadStatus.DOWNLOADING);
            }
        });
    }

    public void setItem(Item item) {
        this.item = item;
    }

    void onThemeLoaded(Theme theme) {
        url = theme.download_url;
        if (StringUtils.isEmpty(packageName)) {
            packageName = theme.pkg_name;
        }
        title.setValue(theme);
        count.setValue(theme.downloadCount);
        showPreview.setValue(theme.preview);
        refresh();
    }

    /**
     * Works the status out from the theme store and the pending downloads. A download this screen
     * started that is no longer pending and left no archive has failed.
     */
    public void refresh() {
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        boolean pending = PendingDownloads.getInstance().contains(packageName);
        DownloadStatus next;
        if (manager.isThemeInstalled(packageName)) {
            next = DownloadStatus.APPLIED;
        } else if (manager.isLocalTheme(packageName)) {
            next = DownloadStatus.DOWNLOADED;
        } else if (pending) {
            next = DownloadStatus.DOWNLOADING;
        } else if (Boolean.TRUE.equals(downloading.getValue())) {
            next = DownloadStatus.FAILED;
            downloadError.setValue(true);
        } else {
            next = DownloadStatus.NOT_DOWNLOADED;
        }
        if (!pending) {
            downloading.setValue(false);
        }
        status.setValue(next);
    }

    public void reportTryout(Context context, String from, boolean isPreview) {
        Analytics.Extra extra = Analytics.newExtra(context);
        extra.put("from", from);
        extra.put("key", packageName);
        extra.put("source", source);
        extra.put("preview", String.valueOf(isPreview));
        Analytics.logEvent(context, "theme_detail_page", "tryout", extra);
    }
}
