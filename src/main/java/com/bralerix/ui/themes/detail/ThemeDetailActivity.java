/*
 * Shows one keyboard theme's details over the window and drives downloading the theme or trying it
 * out. loadIntentData copies intent extras into a ThemeDetailViewModel and starts a coroutine that
 * loads the theme by key. initViews observes that view model's LiveData fields to update the
 * views. Clicks on either download view go through handleDownloadClick, which either starts
 * PackThemeDownloadService for the view model's url or opens TryoutKeyboardActivity. Progress and
 * status broadcasts for the same url come back through downloadReceiver into the view model. A
 * detailsType of 1 switches to a preview mode that promotes keyboard setup instead of a theme, and
 * sends clicks and back presses to the keyboard try-out.
 */
package com.bralerix.ui.themes.detail;

import event.EventHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;

import analytics.Analytics;

import ads.Ad;
import ads.AdManager;

import base.BindingActivity;

import extras.BundleHelper;

import clicks.CloseClickListener;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.love.you.emoji.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.App;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import databinding.ThemeDetailBinding;

import detailobservers.ThemeCountObserver;
import detailobservers.ThemeErrorObserver;
import detailobservers.ThemeLoadedObserver;
import detailobservers.ThemeProgressObserver;
import detailobservers.ThemeTextObserver;

import downloads.PendingDownloads;

import ext.ViewUtils;

import setup.KeyboardSetupChecker;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import launch.LauncherUtils;

import org.greenrobot.eventbus.EventBus;

import strings.StringUtils;

import themedetail.DownloadFragmentResultListener;
import themedetail.DownloadResultCallback;
import themedetail.DownloadStatus;
import themedetail.DownloadViewModel;
import themedetail.LoadThemeCoroutine;
import themedetail.ThemeDetailViewModel;

import thememanager.ThemeDownloadTask;
import theme.ThemeManager;

import themeobservers.ThemeNameObserver;
import themeobservers.ThemeStatusObserver;

public final class ThemeDetailActivity extends BindingActivity<ThemeDetailBinding> {
    /**
     * Shared builder that createIntent and outside callers use to get an intent aimed at this
     * activity with the "key_source" extra already set.
     */
    public static final IntentBuilder intentBuilder = new IntentBuilder();
    /**
     * Set from the "theme_details_type" extra in loadIntentData and stays 0 when the intent is
     * null. isPreviewMode treats only the value 1 as preview mode.
     */
    public int detailsType;
    /**
     * Nothing is created here; ViewModelLazy builds the view model on the first getValue call,
     * using the factory and store owner supplied by this activity.
     */
    public final ViewModelLazy detailViewModel;
    public final ViewModelLazy downloadViewModel;
    /**
     * Registered in the constructor because result launchers must be registered before the
     * activity is created. It starts the keyboard setup screen, and DownloadResultCallback handles
     * the result.
     */
    public final ActivityResultLauncher<Intent> downloadLauncher;
    /**
     * Registered with LocalBroadcastManager in initViews and unregistered in onDestroy. It updates
     * the detail view model only for broadcasts about this screen's url.
     */
    public final BroadcastReceiver downloadReceiver;

    public ThemeDetailActivity() {
        DetailViewModelFactory detailFactory = new DetailViewModelFactory(this);
        detailViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ThemeDetailViewModel.class), new DetailStoreOwnerProducer(this), detailFactory);
        
        DetailViewModelFactory downloadFactory = new DetailViewModelFactory(this);
        downloadViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DownloadViewModel.class), new DetailStoreOwnerProducer(this), downloadFactory);

        downloadLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DownloadResultCallback(this));

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Once the inherited destroyed flag is set, broadcasts are ignored so the view
                // model is not touched for a screen that is going away.
                if (destroyed) return;
                IntentBuilder builder = ThemeDetailActivity.intentBuilder;
                ThemeDetailViewModel viewModel = getDetailViewModel();
                Objects.requireNonNull(viewModel);
                if (intent != null) {
                    String action = intent.getAction();
                    String urlExtra = intent.getStringExtra("url");
                    // TextUtils.equals treats two nulls as equal, so a broadcast with no "url"
                    // extra still matches a view model whose url is null.
                    if (TextUtils.equals(urlExtra, viewModel.url)) {
                        if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")) {
                            // A missing "progress" extra yields -1, which is passed to the
                            // progress LiveData unchanged.
                            int extraInt = intent.getIntExtra("progress", -1);
                            viewModel.progress.setValue(Integer.valueOf(extraInt));
                        } else if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")) {
                            int statusInt = intent.getIntExtra("status", -1);
                            boolean showTip = intent.getBooleanExtra("show_tip", false);
                            // Status 1 cancels ThemeManager's current download task if one exists
                            // and posts event 46 on the default EventBus. Status 3 sets showTip
                            // only when the sender set "show_tip". Whatever the status value,
                            // refresh runs afterwards.
                            if (statusInt == 1) {
                                ThemeDownloadTask task = ThemeManager.Holder.INSTANCE.currentTask;
                                if (task != null) {
                                    task.cancel(null);
                                }
                                EventHelper.post(46, null, EventBus.getDefault());
                            } else if (statusInt == 3) {
                                if (showTip) {
                                    viewModel.showTip.setValue(Boolean.TRUE);
                                }
                            }
                            viewModel.refresh();
                        }
                    }
                }
            }
        };
    }

    /**
     * Both tvAction and tvDownload call this. In preview mode, it launches keyboard setup through
     * downloadLauncher when KeyboardSetupChecker reports setup is needed, and otherwise goes
     * straight to the keyboard try-out. Outside preview mode it branches on the current
     * DownloadStatus.
     */
    public static final void handleDownloadClick(ThemeDetailActivity activity) {
        if (activity.isPreviewMode()) {
            if (KeyboardSetupChecker.needsSetup(activity)) {
                Bundle bundle = BundleHelper.createSetupBundle();
                Intent intent = new Intent(activity, SetupKeyboardActivity.class);
                intent.putExtra("extra_bundle", bundle);
                LauncherUtils.launch(activity.downloadLauncher, intent);
            } else {
                activity.openTryoutKeyboard();
            }
            return;
        }
        DownloadStatus status = (DownloadStatus) activity.getDetailViewModel().status.getValue();
        // A status that has not been set yet makes the click do nothing.
        if (status == null) {
            return;
        }
        // Ordinals 0 and 1 open the try-out, 2 and 5 start the download, the rest do nothing.
        int ordinal = status.ordinal();
        if (ordinal == 0 || ordinal == 1) {
            activity.openThemeTryout("dialog");
            return;
        }
        if (ordinal != 2 && ordinal != 5) {
            return;
        }
        if (activity.isPreviewMode()) {
            activity.openTryoutKeyboard();
            return;
        }
        ThemeDetailViewModel viewModel = activity.getDetailViewModel();
        String url = viewModel.url;
        // A download starts only when both url and packageName are non-empty; otherwise the click
        // has no effect. The downloading flag and the PendingDownloads entry are set before the
        // service starts, so observers see the download as pending from the start.
        if (url != null && !StringUtils.isEmpty(url) && !StringUtils.isEmpty(viewModel.packageName)) {
            viewModel.downloading.setValue(Boolean.TRUE);
            PendingDownloads.getInstance().add(viewModel.packageName);
            Context context = App.getContext();
            String downloadUrl = viewModel.url;
            Intrinsics.checkNotNull(downloadUrl);
            PackThemeDownloadService.startDownload(context, downloadUrl, viewModel.packageName);
            Context reportContext = App.getContext();
            Analytics.Extra extra = Analytics.newExtra(reportContext);
            // Analytics sends the theme's name and pkg_name as "name" and "key". Either value
            // becomes "" when the title LiveData holds no theme or the field is null.
            Theme theme = (Theme) viewModel.title.getValue();
            String name = theme != null ? theme.name : null;
            extra.put("name", name == null ? "" : name);
            String pkgName = theme != null ? theme.pkg_name : null;
            extra.put("key", pkgName != null ? pkgName : "");
            extra.put("source", viewModel.source);
            Analytics.logEvent(reportContext, "theme_detail_page", "download", extra);
        }
    }

    /**
     * Opens the try-out with type 1 for this app's own package name and source "keyboard", then
     * reports the try-out with origin "dialog". finish then closes this screen, so back navigation
     * from the try-out skips it.
     */
    public final void openTryoutKeyboard() {
        String packageName = getPackageName();
        String pkg = packageName == null ? "" : packageName;
        Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        intent.putExtra("key_tryout_type", 1);
        intent.putExtra("key_source", "keyboard");
        intent.putExtra("key_package_name", pkg);
        startActivity(intent);
        ThemeDetailViewModel viewModel = getDetailViewModel();
        viewModel.reportTryout(getApplicationContext(), "dialog", isPreviewMode());
        finish();
    }

    /**
     * Opens the try-out with type 3 for the theme's package and the view model's source. The null
     * checks pass after loadIntentData, because it stores "" in place of a missing package name or
     * source. The screen finishes after reporting the try-out, tagged with the caller's from
     * value.
     */
    public final void openThemeTryout(String from) {
        String themePackageName = getDetailViewModel().packageName;
        String source = getDetailViewModel().source;
        Intrinsics.checkNotNullParameter(themePackageName, "themePackageName");
        Intrinsics.checkNotNullParameter(source, "source");
        Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        intent.putExtra("key_tryout_type", 3);
        intent.putExtra("key_package_name", themePackageName);
        intent.putExtra("key_source", source);
        startActivity(intent);
        ThemeDetailViewModel viewModel = getDetailViewModel();
        viewModel.reportTryout(getApplicationContext(), from, isPreviewMode());
        finish();
    }

    /**
     * Builds an intent carrying a Serializable Theme under "key_theme"; loadIntentData reads that
     * extra before any "key_item".
     */
    public static final Intent createIntent(Context context, Theme theme, String source) {
        IntentBuilder builder = ThemeDetailActivity.intentBuilder;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intent intent = builder.createBaseIntent(context, source);
        intent.putExtra("key_theme", theme);
        return intent;
    }

    /**
     * The first call creates the ThemeDetailViewModel; later calls return the same instance, so
     * the receiver, observers and click handlers all share its state.
     */
    public final ThemeDetailViewModel getDetailViewModel() {
        return (ThemeDetailViewModel) this.detailViewModel.getValue();
    }

    public final DownloadViewModel getDownloadViewModel() {
        return (DownloadViewModel) this.downloadViewModel.getValue();
    }

    @Override
    public final ThemeDetailBinding inflateBinding() {
        // Inflates the layout without a parent and looks up each required child in turn. id always
        // holds the last ID looked up, so when a lookup fails the exception names the first view
        // that is missing.
        View layout = getLayoutInflater().inflate(R.layout.theme_detail_activity, null, false);
        int id = R.id.adContainer;
        FrameLayout layout2 = ViewBindings.findChildViewById(layout, id);
        if (layout2 != null) {
            id = R.id.closeIV;
            AppCompatImageView view = ViewBindings.findChildViewById(layout, id);
            if (view != null) {
                id = R.id.contentLayout;
                LinearLayout linearLayout = ViewBindings.findChildViewById(layout, id);
                if (linearLayout != null) {
                    id = R.id.descTV;
                    AppCompatTextView view2 = ViewBindings.findChildViewById(layout, id);
                    if (view2 != null) {
                        id = R.id.iconIV;
                        AppCompatImageView view3 = ViewBindings.findChildViewById(layout, id);
                        if (view3 != null) {
                            id = R.id.ivDownloadComplete;
                            AppCompatImageView view4 = ViewBindings.findChildViewById(layout, id);
                            if (view4 != null) {
                                id = R.id.loadingBar;
                                ProgressBar progressBar = ViewBindings.findChildViewById(layout, id);
                                if (progressBar != null) {
                                    id = R.id.nameTV;
                                    AppCompatTextView view5 = ViewBindings.findChildViewById(layout, id);
                                    if (view5 != null) {
                                        id = R.id.pbDownloadPercent;
                                        ProgressBar progressBar2 = ViewBindings.findChildViewById(layout, id);
                                        if (progressBar2 != null) {
                                            id = R.id.promotionIV;
                                            AppCompatImageView view6 = ViewBindings.findChildViewById(layout, id);
                                            if (view6 != null) {
                                                id = R.id.tvAction;
                                                AppCompatTextView view7 = ViewBindings.findChildViewById(layout, id);
                                                if (view7 != null) {
                                                    id = R.id.tvDownload;
                                                    AppCompatImageView view8 = ViewBindings.findChildViewById(layout, id);
                                                    if (view8 != null) {
                                                        id = R.id.tvDownloadPercent;
                                                        AppCompatTextView view9 = ViewBindings.findChildViewById(layout, id);
                                                        if (view9 != null) {
                                                            // The arguments follow the binding constructor's
                                                            // order, with the inflated root cast to
                                                            // ConstraintLayout; contentLayout is looked up but
                                                            // not passed.
                                                            return new ThemeDetailBinding((ConstraintLayout) layout, layout2, view, view2, view3, view4, progressBar, view5, progressBar2, view6, view7, view8, view9);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = layout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Listens for both the status and the progress action, because downloadReceiver handles
        // each of them differently.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED");
        intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this.downloadReceiver, intentFilter);
        FragmentResultListener resultListener = new DownloadFragmentResultListener(this);
        // Fragment results under "request_code_download" are delivered only while this activity's
        // lifecycle is at least started.
        getSupportFragmentManager().setFragmentResultListener("request_code_download", this, resultListener);
        FrameLayout adContainer = getBinding().adContainer;
        AdManager adManager = AdManager.INSTANCE;
        // The native banner is bound to adContainer before it is loaded, so a loaded ad has a
        // place to appear.
        adManager.bindAd(adContainer, "native_banner", null, this);
        adManager.loadAd(this, "native_banner", null);
        // Each observer is tied to this activity's lifecycle, so it stops receiving updates when
        // the activity is destroyed.
        getDetailViewModel().showPreview.observe(this, new ThemeStatusObserver(this, 8));
        getDetailViewModel().title.observe(this, new ThemeNameObserver(this, 7));
        getDetailViewModel().count.observe(this, new ThemeCountObserver(this, 5));
        getDetailViewModel().status.observe(this, new ThemeProgressObserver(this, 4));
        getDetailViewModel().error.observe(this, new ThemeErrorObserver(this, 4));
        getDetailViewModel().downloadError.observe(this, new ThemeLoadedObserver(this, 4));
        getDetailViewModel().progressText.observe(this, new ThemeTextObserver(this, 6));
        getBinding().closeIV.setOnClickListener(new CloseClickListener(this, 5));
        View downloadView = getBinding().tvAction;
        // Both download views share handleDownloadClick, so they behave the same in every state.
        downloadView.setOnClickListener(new ViewUtils.ClickListener(view -> {
            handleDownloadClick(ThemeDetailActivity.this);
            return Unit.INSTANCE;
        }));
        View tvDownload = getBinding().tvDownload;
        tvDownload.setOnClickListener(new ViewUtils.ClickListener(view -> {
            handleDownloadClick(ThemeDetailActivity.this);
            return Unit.INSTANCE;
        }));

        // Preview mode replaces the theme content with the app icon, a keyboard preview image, the
        // app name and a setup title. It shows tvDownload, hides tvAction and hides both progress
        // views.
        if (isPreviewMode()) {
            getBinding().iconIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_notif));
            getBinding().promotionIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.keyboard_preview));
            getBinding().nameTV.setText(getString(com.kika.modulesystem.R.string.app_name));
            AppCompatTextView descTV = getBinding().descTV;
            descTV.setText(getString(R.string.kb_setup_title_theme_name, getString(R.string.ime_name)));
            descTV.setVisibility(View.VISIBLE);
            getBinding().tvDownload.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_theme_download_active));
            getBinding().tvDownload.setVisibility(View.VISIBLE);
            ViewUtils.hide(getBinding().tvAction);
            hideProgressViews();
        }
    }

    /**
     * Fills the view model from the intent and resets the percent views. The key and package name
     * come from the first available source: the Theme extra, then the Item extra, then the plain
     * "key" and "package_name" strings. For example, an intent from createIntentWithItem has only
     * "key_item", so the item's key and pkgName are used. A null from any source becomes "".
     */
    @Override
    public final void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // This must run before isPreviewMode is read just below, because that method depends
            // on detailsType.
            detailsType = intent.getIntExtra("theme_details_type", 0);
            ThemeDetailViewModel viewModel = getDetailViewModel();
            boolean isPreview = isPreviewMode();
            Objects.requireNonNull(viewModel);
            Item item = intent.getParcelableExtra("key_item");
            com.kika.kikaguide.moduleBussiness.theme.model.Theme theme = (com.kika.kikaguide.moduleBussiness.theme.model.Theme) intent.getSerializableExtra("key_theme");
            String source = intent.getStringExtra("key_source");
            viewModel.source = source == null ? "" : source;
            String key = "";
            String pkgName = "";
            if (theme != null) {
                key = theme.key;
                if (key == null) key = "";
                pkgName = theme.pkg_name;
                if (pkgName == null) pkgName = "";
            } else if (item != null) {
                key = item.key;
                if (key == null) key = "";
                pkgName = item.pkgName;
                if (pkgName == null) pkgName = "";
            } else {
                String k = intent.getStringExtra("key");
                if (k != null) key = k;
                String p = intent.getStringExtra("package_name");
                if (p != null) pkgName = p;
            }
            viewModel.packageName = pkgName;
            viewModel.isVip = intent.getBooleanExtra("key_for_vip", false);
            Designer designer = intent.getParcelableExtra("key_designer");
            
            // Preview mode clears the item and loads nothing. Outside preview mode, an empty key
            // sets invalidItem instead of starting a load.
            if (isPreview) {
                viewModel.setItem(null);
            } else {
                if (StringUtils.isEmpty(key)) {
                    viewModel.invalidItem.setValue(Boolean.TRUE);
                } else {
                    viewModel.setItem(item);
                    // The load runs in the view model's scope, so it is cancelled when the view
                    // model is cleared rather than when the activity is recreated.
                    ViewUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, new LoadThemeCoroutine(viewModel, key, null), 3);
                }
            }
        }

        // A cached splash ad, if AdManager holds one, is shown only outside preview mode.
        if (!isPreviewMode()) {
            Ad splashAd = AdManager.INSTANCE.getAd("splash");
            if (splashAd != null) {
                splashAd.show(this);
            }
        }

        // The percent bar and text start at 0 and the text is hidden until progress arrives.
        getBinding().pbDownloadPercent.setProgress(0);
        getBinding().tvDownloadPercent.setText("0%");
        ViewUtils.hide(getBinding().tvDownloadPercent);
    }

    @Override
    public final String getScreenName() {
        return "ThemeDetailActivity";
    }

    /**
     * Read on every click, on back presses and at startup, so detailsType has to be loaded first.
     */
    public final boolean isPreviewMode() {
        return detailsType == 1;
    }

    public final void hideProgressViews() {
        ViewUtils.hide(getBinding().pbDownloadPercent);
        ViewUtils.hide(getBinding().tvDownloadPercent);
    }

    @Override
    public final void onBackPressed() {
        // In preview mode, back opens the keyboard try-out, which also finishes this screen.
        if (isPreviewMode()) {
            openTryoutKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The window background, window flags and status bar color are set before super.onCreate
        // inflates the content. The decor view background is cleared afterwards, so the content
        // sits on a transparent window.
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent_50);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(0);
        super.onCreate(savedInstanceState);
        // Orientation value 1 is requested only below API 26; on newer versions the activity
        // leaves orientation unset.
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(1);
        }
        window.getDecorView().setBackgroundColor(0);
    }

    @Override
    public final void onDestroy() {
        // Unregisters the receiver registered in initViews, so the local broadcast manager no
        // longer holds this activity.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(this.downloadReceiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Requests a native ad load on every resume, not only on the first start.
        AdManager.INSTANCE.loadAd(this, "native", null);
    }

    /**
     * Builds the intents that open this activity; every intent it makes carries the "key_source"
     * extra.
     */
    public static final class IntentBuilder {
        /**
         * Adds the item and its display extras to the base intent. The key names, including
         * "key_postion", must match the keys the reading side uses.
         */
        public final Intent createIntentWithItem(Context context, Item item, String source, String untuggedTheme, int position, String previewHintText) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(item, "item");
            Intent intent = createBaseIntent(context, source);
            intent.putExtra("key_item", item);
            intent.putExtra("key_category_name", untuggedTheme);
            intent.putExtra("key_postion", position);
            intent.putExtra("key_preview_hint", previewHintText);
            return intent;
        }

        /**
         * Sets only the target class and the source, so callers add the theme, item or type extras
         * themselves.
         */
        public final Intent createBaseIntent(Context context, String source) {
            Intent intent = new Intent(context, ThemeDetailActivity.class);
            intent.putExtra("key_source", source);
            return intent;
        }
    }
}
