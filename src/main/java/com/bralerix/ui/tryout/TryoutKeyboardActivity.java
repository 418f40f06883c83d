/*
 * Hosts the screen where a keyboard theme is tried out. It reads the theme type, package name,
 * source and target from the launching intent, binds the toolbar to that theme, and tries to raise
 * the soft keyboard on a text field, falling back to a delayed retry. Types 1 and 3 count as
 * preview mode and drive a preview keyboard container through set, resume and pause. The nested
 * Companion builds the launching intents, mapping each theme class to a type code. The lifecycle
 * methods load and show ads, attach and detach a keyboard layout helper, and report analytics.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ads.Ad;
import ads.AdManager;

import analytics.Analytics;

import apk.ApkTheme;

import base.BindingActivity;

import check.ThemeChecker;

import tasks.DelayedTask;
import com.ikeyboard.theme.love.you.emoji.R;
import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.view.KeyboardPreviewView;

import custom.CustomTheme;

import databinding.TryoutKeyboardActivityBinding;

import event.EventHelper;
import event.EventPostObserver;

import ext.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import layout.KeyboardLayoutHelper;

import org.greenrobot.eventbus.EventBus;

import pack.PackTheme;

import prefs.PrefHelper;

import remote.RemoteTheme;

import screen.SystemBarHelper;

import theme.ThemeInfo;
import theme.ThemeManager;

import tryout.TryoutAdapter;
import tryout.TryoutLaunchBlock;
import tryout.TryoutViewModel;

import util.KeyboardUtils;
import util.ScreenUtils;

import visibility.ForegroundTracker;

public final class TryoutKeyboardActivity extends BindingActivity<TryoutKeyboardActivityBinding> {
    public static final Companion FACTORY = new Companion();
    /**
     * Registered in the constructor because the activity-result API needs registration before the
     * activity is started; results go to KeyboardSetupResultCallback.
     */
    public final ActivityResultLauncher<Intent> activityLauncher;

    public final ViewModelLazy<TryoutViewModel> viewModelLazy;
    /**
     * Defaults to 1, the type createApkIntent uses, so a launch without this extra counts as
     * preview mode.
     */
    public int tryoutType = 1;
    /**
     * Empty rather than null when the extra is missing; later code calls isEmpty on it, and
     * bindTheme reads its length.
     */
    public String packageName = "";
    /**
     * source picks the analytics labels in getAnalyticsName and getAnalyticsKey; target is
     * reported only when source is more_keyboard.
     */
    public String source = "";
    public String target = "";
    public final TryoutAdapter adapter = new TryoutAdapter();
    /**
     * Posted on the try-out text field 200 ms after showKeyboardAfterDelay hides the preview.
     */
    public final DelayedTask delayedCheckRunnable = new DelayedTask(this, 3);
    public final TryoutAdListener adListener;
    public final KeyboardLayoutHelper.Listener keyboardListener;

    /**
     * Created in initObservers; until then it is null, which is why onDestroy checks it.
     */
    public KeyboardLayoutHelper keyboardLayoutHelper;

    public TryoutKeyboardActivity() {
        this.activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new KeyboardSetupResultCallback(this, 1));
        this.viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TryoutViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory);
        this.adListener = new TryoutAdListener();
        // Both callbacks are empty, so registering this listener with the layout helper changes
        // nothing on screen.
        this.keyboardListener = new KeyboardLayoutHelper.Listener() {
            @Override
            public final void onKeyboardOpened() {
            }

            @Override
            public final void onKeyboardClosed() {
            }
        };
    }

    /**
     * Passes an empty source and no theme, so createIntent falls through to type 15 with an empty
     * package name.
     */
    public static final Intent createIntent(Context context) {
        return FACTORY.createIntent(context, "", null);
    }

    @Override
    public final String getScreenName() {
        return "TryoutKeyboardActivity";
    }

    @Override
    public final void onSetupComplete() {
        super.onSetupComplete();
        SystemBarHelper.apply(this);
    }

    /**
     * Only types 1 (apk) and 3 (pack) count; custom (4), remote (5) and the no-theme type 15 never
     * touch the preview container.
     */
    public final boolean isPreviewMode() {
        int type = this.tryoutType;
        return type == 1 || type == 3;
    }

    /**
     * Looks up each required view in turn and keeps the id of the one being checked, so when a
     * lookup returns null the exception names that view's resource. Views such as ivEmojiAction
     * and keyPopupTV must exist even though they are not passed to the binding. The root is passed
     * twice and fills both the root and rootLayout slots.
     */
    @Override
    public final TryoutKeyboardActivityBinding inflateBinding() {
        View contentView = getLayoutInflater().inflate(R.layout.tryout_keyboard_activity, null, false);
        int id = R.id.KeyboardContainer;
        KeyboardPreviewView keyboardPreviewView = ViewBindings.findChildViewById(contentView, id);
        if (keyboardPreviewView != null) {
            id = R.id.adContainer;
            FrameLayout frameLayout = ViewBindings.findChildViewById(contentView, id);
            if (frameLayout != null) {
                id = R.id.bgIV;
                AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(contentView, id);
                if (appCompatImageView != null) {
                    id = R.id.et_keyboard_try;
                    AppCompatEditText appCompatEditText = ViewBindings.findChildViewById(contentView, id);
                    if (appCompatEditText != null) {
                        id = R.id.flActivate;
                        FrameLayout frameLayout2 = ViewBindings.findChildViewById(contentView, id);
                        if (frameLayout2 != null) {
                            id = R.id.flPreview;
                            FrameLayout frameLayout3 = ViewBindings.findChildViewById(contentView, id);
                            if (frameLayout3 != null) {
                                id = R.id.inputView;
                                View inputView = ViewBindings.findChildViewById(contentView, id);
                                if (inputView != null) {
                                    id = R.id.ivEmojiAction;
                                    AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(contentView, id);
                                    if (appCompatImageView2 != null) {
                                        id = R.id.keyPopupTV;
                                        TextView textView = ViewBindings.findChildViewById(contentView, id);
                                        if (textView != null) {
                                            id = R.id.keyboardBackgroundIV;
                                            ImageView imageView = ViewBindings.findChildViewById(contentView, id);
                                            if (imageView != null) {
                                                id = R.id.keyboardParent;
                                                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(contentView, id);
                                                if (constraintLayout != null) {
                                                    id = R.id.keyboardView;
                                                    KeyboardView keyboardView = ViewBindings.findChildViewById(contentView, id);
                                                    if (keyboardView != null) {
                                                        id = R.id.moreOptionIV;
                                                        ImageView imageView2 = ViewBindings.findChildViewById(contentView, id);
                                                        if (imageView2 != null) {
                                                            id = R.id.recyclerList;
                                                            RecyclerView recyclerView = ViewBindings.findChildViewById(contentView, id);
                                                            if (recyclerView != null) {
                                                                ConstraintLayout root = (ConstraintLayout) contentView;
                                                                id = R.id.stickerIV;
                                                                ImageView imageView3 = ViewBindings.findChildViewById(contentView, id);
                                                                if (imageView3 != null) {
                                                                    id = R.id.stripeView;
                                                                    FrameLayout frameLayout4 = ViewBindings.findChildViewById(contentView, id);
                                                                    if (frameLayout4 != null) {
                                                                        id = R.id.toolBar;
                                                                        TryToolBarLayout tryToolBarLayout = ViewBindings.findChildViewById(contentView, id);
                                                                        if (tryToolBarLayout != null) {
                                                                            id = R.id.tvActivate;
                                                                            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(contentView, id);
                                                                            if (appCompatTextView != null) {
                                                                                return new TryoutKeyboardActivityBinding(root, keyboardPreviewView, frameLayout, appCompatImageView, appCompatEditText, frameLayout2, frameLayout3, inputView, recyclerView, root, frameLayout4, tryToolBarLayout, appCompatTextView);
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
                        }
                    }
                }
            }
        }
        String name = contentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Seeds the message list with one title item stamped with the current time. It then attaches a
     * layout helper sized to the screen height and wires the state, status and event observers.
     * Last, it shows the max_banner placement in the ad container and requests a load of the same
     * placement.
     */
    @Override
    public final void initObservers() {
        TryoutViewModel viewModel = getViewModel();
        ThemeChecker.isDefaultTheme(this);
        ArrayList<Multiple> list = new ArrayList<>(2);
        // HH:mm is a 24-hour clock in the default locale, so 2:05 pm is stored as 14:05.
        String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
        list.add(new TryoutKeyboardTitle(0, currentTime));
        viewModel.messages.setValue(list);
        ConstraintLayout rootLayout = getBinding().rootLayout;
        int screenHeight = ScreenUtils.getScreenHeight(this);
        // Kept in the field so onDestroy can later remove it from the root view's tree observer.
        KeyboardLayoutHelper helper = this.keyboardLayoutHelper = new KeyboardLayoutHelper(rootLayout, screenHeight);
        helper.listeners.add(this.keyboardListener);
        getViewModel().state.observe(this, new KeyboardStateObserver(this, 5));
        getViewModel().status.observe(this, new MessageObserver(this, 7));
        getViewModel().event.observe(this, EventPostObserver.INSTANCE);
        FrameLayout adContainer = getBinding().adContainer;
        AdManager adManager = AdManager.INSTANCE;
        adManager.showAd(adContainer, "max_banner", null, this);
        adManager.loadAd(this, "max_banner", null);
    }

    /**
     * Uses getBinding throughout, so the binding must already exist. Missing string extras become
     * empty strings and a missing type falls back to 1.
     */
    @Override
    public final void readIntentAndSetup() {
        Intent intent = getIntent();
        if (intent != null) {
            this.tryoutType = intent.getIntExtra("key_tryout_type", 1);
            String stringExtra = intent.getStringExtra("key_package_name");
            if (stringExtra == null) {
                stringExtra = "";
            }
            this.packageName = stringExtra;
            String stringExtra2 = intent.getStringExtra("key_source");
            if (stringExtra2 == null) {
                stringExtra2 = "";
            }
            this.source = stringExtra2;
            String stringExtra3 = intent.getStringExtra("key_target");
            if (stringExtra3 == null) {
                stringExtra3 = "";
            }
            this.target = stringExtra3;
        }
        // Only the apk and pack types load the package into the preview container.
        if (isPreviewMode()) {
            getBinding().keyboardContainer.set(this.packageName);
        }
        RecyclerView recyclerList = getBinding().recyclerList;

        recyclerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerList.setAdapter(this.adapter);

        ViewUtils.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new TryoutLaunchBlock(this, null), 3);
        getBinding().toolBar.bindTheme(this.packageName);

        // With a package and the default theme active, nothing more happens here. A non-default
        // theme that is not installed goes to checkThemeInstalled; an installed one only raises
        // the keyboard. With no package the keyboard is raised directly.
        if (!this.packageName.isEmpty()) {
            boolean isDefaultTheme = ThemeChecker.isDefaultTheme(this);
            boolean isThemeInstalled = ThemeManager.Holder.INSTANCE.isThemeInstalled(this.packageName);
            if (!isDefaultTheme) {
                if (!isThemeInstalled) {
                    checkThemeInstalled();
                } else {
                    ensureKeyboardEnabled();
                }
            }
        } else {
            ensureKeyboardEnabled();
        }
        
        // The toolbar only holds this callback; when it runs it hides the soft keyboard and then
        // calls finish, which may show the apply ad first.
        getBinding().toolBar.setNavigationListener(() -> {
            KeyboardUtils.hideKeyboard(this);
            finish();
            return Unit.INSTANCE;
        });

        getBinding().tvActivate.setOnClickListener(new ActivateClickListener(this, 3));

        // Type 15, the no-theme launch, logs a layout event. Every other type logs the theme page
        // view with name, key, the PrefHelper count as text, and source.
        if (this.tryoutType == 15) {
            Analytics.logEvent(this, "check_out_activity_layout", "check_out_activity_layout_kb_open", Analytics.newExtra(App.getContext()));
        } else {
            Analytics.Extra params = Analytics.newExtra(App.getContext());
            params.put("name", getAnalyticsName());
            params.put("key", getAnalyticsKey());
            params.put("n", String.valueOf(PrefHelper.getCount(this)));
            params.put("source", this.source);
            Analytics.logEvent(App.getContext(), "theme_apply_page", "show", params);
        }
    }

    /**
     * Only the exact strings "keyboard", "diy" and "more_keyboard" take a branch. "more_keyboard"
     * reports target; any other source reports the toolbar title.
     */
    public final String getAnalyticsName() {
        switch (this.source) {
            case "keyboard":
                return "keyboard";
            case "diy":
                return "diy";
            case "more_keyboard":
                return this.target;
            default:
                return getBinding().toolBar.getThemeName();
        }
    }

    /**
     * Same branches as getAnalyticsName except the fallback: any other source reports the package
     * name, not the toolbar title. With source "store" and an empty package, the key is an empty
     * string while the name is the shown title.
     */
    public final String getAnalyticsKey() {
        switch (this.source) {
            case "keyboard":
                return "keyboard";
            case "diy":
                return "diy";
            case "more_keyboard":
                return this.target;
            default:
                return this.packageName;
        }
    }

    /**
     * The lazy holder creates the view model on first use from this activity's store and default
     * factory, and each later call returns the same instance.
     */
    public final TryoutViewModel getViewModel() {
        return this.viewModelLazy.getValue();
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // Runs on every resume. Unless the default theme is active, a failed attempt to raise the
        // keyboard falls back to the delayed path.
        if (!ThemeChecker.isDefaultTheme(this) && !KeyboardUtils.showKeyboard(this, getBinding().etKeyboardTry)) {
            showKeyboardAfterDelay();
        }
    }


    /**
     * Looks for packageName as an apk theme, then a pack theme, then a custom theme, then a zip
     * theme. A match is applied and themeApplied is set to true; no match sets it to false.
     */
    public final void checkThemeInstalled() {
        TryoutViewModel viewModel = getViewModel();
        String packageName = this.packageName;
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        ThemeInfo theme = themeManager.getApkTheme(packageName);
        if (theme == null) {
            theme = themeManager.getPackTheme(packageName);
        }
        if (theme == null) {
            // Walks the custom themes up to the first one with this package name and keeps it.
            Iterator<CustomTheme> iterator = themeManager.getCustomThemes().iterator();
            while (theme == null && iterator.hasNext()) {
                CustomTheme custom = iterator.next();
                // A non-matching entry resets theme to null, so the loop goes on; a match makes
                // theme non-null and ends it.
                theme = Objects.equals(custom.key, packageName) ? custom : null;
            }
        }
        if (theme == null) {
            theme = ThemeManager.Holder.INSTANCE.getZipTheme(packageName);
        }
        if (theme == null) {
            viewModel.themeApplied.setValue(Boolean.FALSE);
        } else {
            // The theme is applied before themeApplied changes, so anything observing that value
            // sees the new theme already in place.
            ThemeManager.Holder.INSTANCE.applyTheme(theme);
            viewModel.themeApplied.setValue(Boolean.TRUE);
        }
    }

    /**
     * Hides the preview and the activate button first. Each call posts another delayed check, so
     * repeated calls can queue several.
     */
    public final void showKeyboardAfterDelay() {
        ViewUtils.hide(getBinding().flPreview);
        ViewUtils.hide(getBinding().tvActivate);
        getBinding().etKeyboardTry.postDelayed(this.delayedCheckRunnable, 200L);
    }

    /**
     * Tries to raise the keyboard on the try-out field at once and falls back to the delayed path
     * only when showKeyboard returns false.
     */
    public final void ensureKeyboardEnabled() {
        if (!KeyboardUtils.showKeyboard(this, getBinding().etKeyboardTry)) {
            showKeyboardAfterDelay();
        }
    }

    /**
     * Shows the apply ad, when one is held, before closing. onResume requests that ad each time,
     * so it can be ready by the time this runs.
     */
    @Override
    public final void finish() {
        Ad ad = AdManager.INSTANCE.getAd("apply");
        if (ad != null) {
            ad.show(this);
        }
        super.finish();
    }

    /**
     * Detaches adListener from the native4 ad and the helper from the root view's tree observer.
     * The helper is guarded by a null check because initObservers may not have created it. An
     * event is posted before the base teardown runs.
     */
    @Override
    public final void onDestroy() {
        Ad ad = AdManager.INSTANCE.getAd("native4");
        if (ad != null) {
            ad.removeListener(this.adListener);
        }

        if (this.keyboardLayoutHelper != null) {
            KeyboardLayoutHelper helper = this.keyboardLayoutHelper;
            helper.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(helper);
        }

        EventHelper.post(23, null, EventBus.getDefault());
        super.onDestroy();
    }


    /**
     * Requests the native4 and apply ads on each resume and, in preview mode only, resumes the
     * preview keyboard to match onPause.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AdManager.INSTANCE.loadAd(this, "native4", null);
        AdManager.INSTANCE.loadAd(this, "apply", null);
        if (isPreviewMode()) {
            getBinding().keyboardContainer.resume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (isPreviewMode()) {
            getBinding().keyboardContainer.pause();
        }
    }

    /**
     * Marks the app as in the foreground while this screen is started; onStop clears the flag.
     */
    @Override
    public final void onStart() {
        super.onStart();
        ForegroundTracker.setForeground(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        ForegroundTracker.setForeground(false);
    }

    /**
     * Builds launch intents. Each one targets this activity and carries key_tryout_type and
     * key_source, and each path below also sets key_package_name.
     */
    public static final class Companion {
        /**
         * Dispatches on the theme's class. CustomTheme gives type 4 and RemoteTheme type 5, both
         * carrying the theme key. ApkTheme gives type 1 and PackTheme type 3, both carrying the
         * packageName field. Anything else, including null because instanceof is false for null,
         * gives type 15 with an empty package name.
         */
        public final Intent createIntent(Context context, String source, ThemeInfo theme) {
            Intent intent;
            ThemeInfo themeInfo;
            if (theme instanceof CustomTheme) {
                intent = createBaseIntent(context, 4, source);
                themeInfo = theme;
            } else {
                if (theme instanceof ApkTheme) {
                    String packageName = ((ApkTheme) theme).packageName;
                    return createApkIntent(context, packageName, source);
                }
                if (theme instanceof PackTheme) {
                    String packageName = ((PackTheme) theme).packageName;
                    return createPackIntent(context, packageName, source);
                }
                if (!(theme instanceof RemoteTheme)) {
                    Intent fallback = new Intent(context, TryoutKeyboardActivity.class);
                    fallback.putExtra("key_tryout_type", 15);
                    fallback.putExtra("key_package_name", "");
                    intent = fallback.putExtra("key_source", source);
                    return intent;
                }
                intent = createBaseIntent(context, 5, source);
                themeInfo = theme;
            }
            intent.putExtra("key_package_name", themeInfo.key);
            return intent;
        }

        public final Intent createApkIntent(Context context, String packageName, String source) {
            Intent intent = createBaseIntent(context, 1, source);
            intent.putExtra("key_package_name", packageName);
            return intent;
        }

        public final Intent createBaseIntent(Context context, int type, String source) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", type);
            intent.putExtra("key_source", source);
            return intent;
        }

        /**
         * Sets the same extras as createBaseIntent with type 3, plus the package name, written out
         * in full.
         */
        public final Intent createPackIntent(Context context, String packageName, String source) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", 3);
            intent.putExtra("key_package_name", packageName);
            intent.putExtra("key_source", source);
            return intent;
        }
    }
}
