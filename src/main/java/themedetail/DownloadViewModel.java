package themedetail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Download state the detail screen hands to its progress dialog (both use the activity's one). */
public final class DownloadViewModel extends ViewModel {
    public final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();
    public final MutableLiveData<DownloadStatus> downloadState = new MutableLiveData<>();
    /** True once the theme is ready to apply. */
    public final MutableLiveData<Boolean> downloadResult = new MutableLiveData<>();
}
