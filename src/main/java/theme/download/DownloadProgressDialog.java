/*
 * Dialog fragment that shows theme download progress, backed by a DownloadViewModel scoped to the
 * hosting activity, so it shares state with that activity's other screens. getViewBinding inflates
 * the layout and binds seven views by id, throwing with the name of the first absent one.
 * initViews puts the dialog in its loading state: spinner and zero progress shown, completion icon
 * and action button hidden. initObservers attaches observers to the progress, state and result
 * LiveData, wires the action button to post an apply-theme fragment result and dismiss, and shows
 * and preloads a native ad.
 */
package theme.download;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.love.you.emoji.R;

import ads.AdManager;
import base.BaseBindingDialogFragment;
import theme.adapter.ClickHandler;
import databinding.DownloadProgressDialogFragmentBinding;
import ext.ViewUtils;
import handlers.LiveDataCallback;
import handlers.LiveDataHandler;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import observers.ObserverGroup;
import themedetail.DownloadViewModel;

public final class DownloadProgressDialog extends BaseBindingDialogFragment {

    /**
     * The lazy is created with the fragment but resolved on first getValue; requireActivity throws
     * if the fragment is not attached, so getViewModel must only run while attached.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(DownloadViewModel.class),
            () -> requireActivity().getViewModelStore(),
            () -> requireActivity().getDefaultViewModelProviderFactory());

    /**
     * Posts a result whose "result_code_result" entry is "apply_theme" under the request key
     * "request_code_download"; a listener registered for that key on the parent fragment manager
     * receives it.
     */
    final class ApplyThemeClick extends Lambda implements Function1 {
        ApplyThemeClick() {
            super(1);
        }

        @Override
        public Object invoke(Object view) {
            DownloadProgressDialog dialog = DownloadProgressDialog.this;
            FragmentKt.setFragmentResult(dialog, "request_code_download", BundleKt.bundleOf(new Pair("result_code_result", "apply_theme")));
            dialog.dismiss();
            return Unit.INSTANCE;
        }
    }

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup group) {
        // Inflates with the fragment's own inflater instead of the parameter; group supplies
        // layout params and attachToRoot is false.
        View view = getLayoutInflater().inflate(R.layout.download_progress_dialog_fragment, group, false);
        // missingId is updated before each lookup, so if only tvAction is absent the message names
        // tvAction.
        int missingId = R.id.adContainer;
        FrameLayout adContainer = ViewBindings.findChildViewById(view, R.id.adContainer);
        if (adContainer != null) {
            missingId = R.id.ivDownloadComplete;
            AppCompatImageView completeView = ViewBindings.findChildViewById(view, R.id.ivDownloadComplete);
            if (completeView != null) {
                missingId = R.id.loadingBar;
                ProgressBar loadingBar = ViewBindings.findChildViewById(view, R.id.loadingBar);
                if (loadingBar != null) {
                    missingId = R.id.pbDownloadPercent;
                    ProgressBar percentBar = ViewBindings.findChildViewById(view, R.id.pbDownloadPercent);
                    if (percentBar != null) {
                        missingId = R.id.tvAction;
                        AppCompatTextView actionView = ViewBindings.findChildViewById(view, R.id.tvAction);
                        if (actionView != null) {
                            missingId = R.id.tvDownloadPercent;
                            AppCompatTextView percentView = ViewBindings.findChildViewById(view, R.id.tvDownloadPercent);
                            if (percentView != null) {
                                missingId = R.id.viewBlocking;
                                View blockingView = ViewBindings.findChildViewById(view, R.id.viewBlocking);
                                if (blockingView != null) {
                                    // The layout root is cast to LinearLayout, so a root of
                                    // another type throws ClassCastException.
                                    return new DownloadProgressDialogFragmentBinding((LinearLayout) view, adContainer,
                                            completeView, loadingBar, percentBar, actionView, percentView, blockingView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void initObservers() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // never update a discarded binding; this needs the view to exist.
        getViewModel().downloadProgress.observe(getViewLifecycleOwner(), new ObserverGroup(this, 4));
        getViewModel().downloadState.observe(getViewLifecycleOwner(), new LiveDataHandler(this, 6));
        getViewModel().downloadResult.observe(getViewLifecycleOwner(), new LiveDataCallback(this, 7));
        // binding is held by the base class as a generic type and cast to the concrete binding
        // here and below.
        View actionView = ((DownloadProgressDialogFragmentBinding) binding).tvAction;
        actionView.setOnClickListener(new ViewUtils.ClickListener(new ApplyThemeClick()));
        FrameLayout adContainer = ((DownloadProgressDialogFragmentBinding) binding).adContainer;
        FragmentActivity activity = requireActivity();
        AdManager adManager = AdManager.INSTANCE;
        // Shows a native ad for placement "native5" in the container, then starts another load for
        // the same placement.
        adManager.showNativeAd(adContainer, "native5", null, activity);
        adManager.preloadNativeAd(activity, "native5", null);
    }

    @Override
    public final void initViews() {
        AppCompatImageView completeView = ((DownloadProgressDialogFragmentBinding) binding).ivDownloadComplete;
        ViewUtils.hide(completeView);
        ProgressBar loadingBar = ((DownloadProgressDialogFragmentBinding) binding).loadingBar;
        ViewUtils.show(loadingBar);
        AppCompatTextView actionView = ((DownloadProgressDialogFragmentBinding) binding).tvAction;
        ViewUtils.hide(actionView);
        ((DownloadProgressDialogFragmentBinding) binding).pbDownloadPercent.setProgress(0);
        ((DownloadProgressDialogFragmentBinding) binding).tvDownloadPercent.setText("0%");
        // Both progress views are shown only after the bar is set to 0 and the text to "0%", so
        // the dialog starts at zero before any progress update arrives.
        ProgressBar percentBar = ((DownloadProgressDialogFragmentBinding) binding).pbDownloadPercent;
        ViewUtils.show(percentBar);
        AppCompatTextView percentView = ((DownloadProgressDialogFragmentBinding) binding).tvDownloadPercent;
        ViewUtils.show(percentView);
        ((DownloadProgressDialogFragmentBinding) binding).viewBlocking.setOnClickListener(new ClickHandler(this, 3));
    }

    /**
     * The first call creates or fetches the activity's view model; later calls return the same
     * instance.
     */
    public final DownloadViewModel getViewModel() {
        return (DownloadViewModel) this.viewModel.getValue();
    }

    public static final class Companion {}

    public static final Companion companion = new Companion();

}
