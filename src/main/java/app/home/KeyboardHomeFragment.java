/*
 * Drives the keyboard home screen, which puts a live keyboard preview and an apply button above a
 * collapsing app bar, with a tabbed pager of theme pages below. createViewBinding inflates the
 * layout and rejects it if any required view is absent. initViews loads the colors used while the
 * app bar collapses, then wires the tabs to the pager. observeData ties the preview to this app's
 * package and sends both apply and preview taps to onActionClick. Those taps go either to the
 * setup screen, through the result launcher registered in the constructor, or straight to the
 * tryout keyboard.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import app.theme.adapter.PreviewClickListener;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.love.you.emoji.R;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import actions.ActionClickListener;
import analytics.Analytics;
import base.BaseViewBindingFragment;
import databinding.KeyboardHomeBinding;
import extras.BundleHelper;
import handlers.ClickHandler;
import homepager.HomePagerAdapter;
import images.ImageLoader;
import kotlin.Pair;
import kotlin.Unit;
import launch.LauncherUtils;
import tabstyle.TabColors;
import tabstyle.TabStyler;
import setup.KeyboardSetupChecker;
import ext.ViewUtils;

public final class KeyboardHomeFragment extends BaseViewBindingFragment {
    public static final Companion Companion = new Companion();
    /**
     * Built in initViews with HomeTabFactory, which creates each page's fragment from its
     * position.
     */
    public HomePagerAdapter homePagerAdapter;
    /**
     * Keeps tabLayout and viewPager2 in step, taking tab titles from HomeTabTitles. It exists only
     * after initViews.
     */
    public TabLayoutMediator tabLayoutMediator;
    /**
     * Loaded from resources in initViews before AppBarOffsetListener is registered, so that
     * listener, which receives this fragment, can read them.
     */
    public Drawable expandedBackground;
    @ColorInt
    public int expandedColor;
    @ColorInt
    public int neonBgColor;
    public int pendingIndex;
    /**
     * Final and assigned in the constructor; results from the setup screen arrive at
     * SetupResultCallback.
     */
    public final ActivityResultLauncher<Intent> activityLauncher;
    public final PreviewClickListener fragmentCallback;

    /**
     * The apply button and a tap on the preview share this handler. When the keyboard still has to
     * be enabled or picked, the setup screen is launched through activityLauncher, so its result
     * reaches SetupResultCallback. Otherwise the tryout keyboard is opened directly.
     */
    public static final void onActionClick(KeyboardHomeFragment fragment, boolean isApplyClick) {
        if (KeyboardSetupChecker.needsSetup(fragment.requireActivity())) {
            Bundle setupBundle = BundleHelper.createSetupBundle();
            FragmentActivity activity = fragment.requireActivity();
            Intent intent = SetupKeyboardActivity.FACTORY.createIntent(activity, setupBundle);
            LauncherUtils.launch(fragment.activityLauncher, intent);
        } else {
            fragment.openTryoutKeyboard();
        }
        // The event is logged after either branch, so a click is recorded whether or not setup was
        // needed.
        String key = isApplyClick ? "apply_click" : "preview_click";
        // getContext may be null once detached, but requireContext on the next line throws in that
        // case, so logEvent is only reached while the fragment is attached.
        Context context = fragment.getContext();
        Context requiredContext = fragment.requireContext();
        Analytics.logEvent(context, "keyboard_page", key, Analytics.newExtra(requiredContext));
    }

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated without attaching it to container, leaving the fragment manager to
        // add it.
        View view = inflater.inflate(R.layout.fragment_keyboard_home, container, false);
        // missingId always holds the ID being checked, so the exception below names the first
        // absent view. For example, if app_more is missing, keyboardContainer and appActionBar
        // pass, missingId is R.id.app_more, and its resource name ends the message.
        int missingId = R.id.KeyboardContainer;
        KeyboardPreviewView keyboardContainer = ViewBindings.findChildViewById(view,
                R.id.KeyboardContainer);
        if (keyboardContainer != null) {
            missingId = R.id.appActionBar;
            AppBarLayout appActionBar = ViewBindings.findChildViewById(view, R.id.appActionBar);
            if (appActionBar != null) {
                missingId = R.id.app_more;
                AppCompatImageView appMore = ViewBindings.findChildViewById(view, R.id.app_more);
                if (appMore != null) {
                    missingId = R.id.applyV;
                    RippleTextView applyV = ViewBindings.findChildViewById(view, R.id.applyV);
                    if (applyV != null) {
                        missingId = R.id.bgIV;
                        AppCompatImageView bgIV = ViewBindings.findChildViewById(view, R.id.bgIV);
                        if (bgIV != null) {
                            missingId = R.id.collapsingToolBar;
                            // Here and for keyPopupTV through stickerIV, the view is only required
                            // to exist and is not stored in the binding.
                            if (ViewBindings.findChildViewById(view,
                                    R.id.collapsingToolBar) != null) {
                                missingId = R.id.diyFloatAction;
                                AppCompatImageView diyFloatAction = ViewBindings.findChildViewById(
                                        view, R.id.diyFloatAction);
                                if (diyFloatAction != null) {
                                    missingId = R.id.keyPopupTV;
                                    if (ViewBindings.findChildViewById(view, R.id.keyPopupTV) != null) {
                                        missingId = R.id.keyboardBackgroundIV;
                                        if (ViewBindings.findChildViewById(view,
                                                R.id.keyboardBackgroundIV) != null) {
                                            missingId = R.id.keyboardView;
                                            if (ViewBindings.findChildViewById(view,
                                                    R.id.keyboardView) != null) {
                                                missingId = R.id.moreOptionIV;
                                                if (ViewBindings.findChildViewById(view,
                                                        R.id.moreOptionIV) != null) {
                                                    missingId = R.id.splash_install_view;
                                                    if (ViewBindings.findChildViewById(view,
                                                            R.id.splash_install_view) != null) {
                                                        missingId = R.id.stickerIV;
                                                        if (ViewBindings.findChildViewById(view,
                                                                R.id.stickerIV) != null) {
                                                            missingId = R.id.stripeView;
                                                            FrameLayout stripeView = ViewBindings
                                                                    .findChildViewById(view, R.id.stripeView);
                                                            if (stripeView != null) {
                                                                missingId = R.id.tabLayout;
                                                                TabLayout tabLayout = ViewBindings
                                                                        .findChildViewById(view, R.id.tabLayout);
                                                                if (tabLayout != null) {
                                                                    missingId = R.id.toolBar;
                                                                    FrameLayout toolBar = ViewBindings
                                                                            .findChildViewById(view, R.id.toolBar);
                                                                    if (toolBar != null) {
                                                                        missingId = R.id.viewPager2;
                                                                        ViewPager2 viewPager2 = ViewBindings
                                                                                .findChildViewById(view, R.id.viewPager2);
                                                                        if (viewPager2 != null) {
                                                                            // The root is cast to CoordinatorLayout, so a layout
                                                                            // with any other root type throws ClassCastException
                                                                            // here.
                                                                            return new KeyboardHomeBinding(
                                                                                    (CoordinatorLayout) view,
                                                                                    keyboardContainer, appActionBar,
                                                                                    appMore, applyV, bgIV,
                                                                                    diyFloatAction, stripeView,
                                                                                    tabLayout, toolBar, viewPager2);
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
        // This line is reached only when a lookup above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void observeData() {
        KeyboardPreviewView keyboardContainer = ((KeyboardHomeBinding) this.binding).keyboardContainer;
        String packageName = requireContext().getPackageName();
        // The preview is pointed at this app's own package name.
        keyboardContainer.set(packageName);
        RippleTextView applyV = ((KeyboardHomeBinding) this.binding).applyV;
        // The click callbacks are Kotlin functions, so each returns Unit.INSTANCE. true logs
        // "apply_click", false below logs "preview_click".
        ViewUtils.setOnClick(applyV, view -> {
            onActionClick(KeyboardHomeFragment.this, true);
            return Unit.INSTANCE;
        });
        KeyboardPreviewView previewView = ((KeyboardHomeBinding) this.binding).keyboardContainer;
        ViewUtils.setOnClick(previewView, view -> {
            onActionClick(KeyboardHomeFragment.this, false);
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void initViews() {
        ((KeyboardHomeBinding) this.binding).appMore.setOnClickListener(new ActionClickListener(this, 1));
        ((KeyboardHomeBinding) this.binding).diyFloatAction.setOnClickListener(new ClickHandler(this, 3));
        // A single context supplies the drawable and both colors below.
        Context context = requireContext();
        expandedBackground = ContextCompat.getDrawable(context, R.drawable.bg_shape_home_tablayout_expanded);
        this.expandedColor = ContextCompat.getColor(context, R.color.bg_home_expanded_color);
        neonBgColor = ContextCompat.getColor(context, R.color.neon_bg_color);
        ((KeyboardHomeBinding) this.binding).appActionBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        FragmentActivity activity = requireActivity();
        AppCompatImageView bgIV = ((KeyboardHomeBinding) this.binding).bgIV;
        ImageLoader.loadBackground(activity, bgIV);

        // init viewPager & tabLayout
        homePagerAdapter = new HomePagerAdapter(this, HomeTabFactory.INSTANCE);
        // The adapter has to be set before tabLayoutMediator.attach(), because TabLayoutMediator
        // throws IllegalStateException when the ViewPager2 has no adapter.
        ViewPager2 viewPager = ((KeyboardHomeBinding) this.binding).viewPager2;
        viewPager.setAdapter(homePagerAdapter);
        TabLayout tabLayout = ((KeyboardHomeBinding) this.binding).tabLayout;
        ViewPager2 mediatorPager = ((KeyboardHomeBinding) this.binding).viewPager2;
        HomeTabTitles tabConfiguration = new HomeTabTitles(this);
        this.tabLayoutMediator = new TabLayoutMediator(tabLayout, mediatorPager, tabConfiguration);
        TabLayout styledTabLayout = ((KeyboardHomeBinding) this.binding).tabLayout;
        Pair<Integer, Integer> colors = TabColors.colors();
        Pair<Float, Float> sizes = TabColors.sizes;
        Pair<Float, Float> defaultSizes = TabColors.sizes;
        // TabStyler restyles tabs by selection using the colors pair, and it is registered before
        // attach, which is what fills the tabs.
        TabStyler tabStyler = new TabStyler(styledTabLayout, colors);
        ((KeyboardHomeBinding) this.binding).tabLayout.addOnTabSelectedListener(tabStyler);
        // After attach the tabs are created from the adapter and follow page swipes; attach is the
        // last step so that every piece it needs is already set.
        this.tabLayoutMediator.attach();
    }

    @Override
    public final void setUserVisible(boolean visible) {
        // The preview animation runs only while the fragment is visible to the user and stops when
        // it is hidden.
        if (visible) {
            ((KeyboardHomeBinding) this.binding).keyboardContainer.startPreview();
        } else {
            ((KeyboardHomeBinding) this.binding).keyboardContainer.stopPreview();
        }
    }

    public KeyboardHomeFragment() {
        // registerForActivityResult must run before the fragment is created, and calling it in the
        // constructor meets that rule.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new SetupResultCallback(this));
        activityLauncher = launcher;
        fragmentCallback = new PreviewClickListener(this, 6);
    }

    public final void openTryoutKeyboard() {
        FragmentActivity activity = requireActivity();
        String packageName = requireContext().getPackageName();
        // A null package name becomes an empty string, so the intent builder never gets null.
        startActivity(TryoutKeyboardActivity.FACTORY.createApkIntent(activity,
                packageName == null ? "" : packageName, "keyboard"));
    }

    public static final class Companion {
    }
}
