/*
 * Shows one theme feed as a two-column grid, fed by a ThemeViewModel of its own. The feed is
 * picked by an api key string that newInstance stores in the arguments. initViews reads that key,
 * falling back to the feature key, puts it on the view model and starts loading. observeData
 * connects the view model's themes, status and error LiveData to observers. It also opens the
 * theme detail screen on card taps, logging them, and lets the status page reload. HomeTabFactory
 * creates these pages with either the customize or the feature key.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.love.you.emoji.R;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeItem;
import com.bralerix.plugin.manager.App;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.weiget.StatusPageView;

import analytics.Analytics;
import base.BaseViewBindingFragment;
import databinding.ThemeHomeBinding;
import app.theme.adapter.ThemeGalleryAdapter;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import livedata.ErrorObserver;
import livedata.StatusObserver;
import observe.ThemeObserver;

public final class ThemeHomeFragment extends BaseViewBindingFragment {
    /**
     * newInstance writes this argument key and initViews reads it.
     */
    private static final String REQUEST_API_KEY_TAG = "request_api_key";

    public static final Companion Companion = new Companion();
    /**
     * Resolved on the first getViewModel call, not in the constructor.
     */
    public final Lazy<ThemeViewModel> viewModelLazy;
    public final ThemeGalleryAdapter themeAdapter;

    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_theme_home, container, false);
        // As in KeyboardHomeFragment, missingId names the first required view that is absent, and
        // the FrameLayout cast requires that root type.
        int missingId = R.id.recyclerList;
        RecyclerView recyclerList = ViewBindings.findChildViewById(view, R.id.recyclerList);
        if (recyclerList != null) {
            missingId = R.id.statusPage;
            StatusPageView statusPage = ViewBindings.findChildViewById(view, R.id.statusPage);
            if (statusPage != null) {
                return new ThemeHomeBinding((FrameLayout) view, recyclerList, statusPage);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void observeData() {
        // The observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed even if the fragment is kept.
        getViewModel().themes.observe(getViewLifecycleOwner(), new ThemeObserver(this, 5));
        getViewModel().status.observe(getViewLifecycleOwner(), new StatusObserver(this, 3));
        getViewModel().error.observe(getViewLifecycleOwner(), new ErrorObserver(this, 2));
        themeAdapter.itemClickListener = item -> {
            // The listener assumes every gallery item is a ThemeItem; any other item throws
            // ClassCastException.
            ThemeItem themeItem = (ThemeItem) item;
            Theme theme = themeItem.getTheme();
            FragmentActivity activity = requireActivity();
            Intent intent = ThemeDetailActivity.intentBuilder.createIntentWithItem(activity, theme.getItem(),
                    "keyboard_page", "more_apps", 0, "");
            // setFlags replaces any flags the builder set. CLEAR_TOP reuses an existing detail
            // activity in the task and drops those above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            requireActivity().startActivity(intent);
            Context context = requireContext();
            Analytics.Extra params = Analytics.newExtra(context);
            // The card's theme name and package name go into the click event.
            params.put("name", theme.getName());
            params.put("key", theme.getPackageName());
            Analytics.logEvent(requireActivity(), "keyboard_page", "card_click", params);
            return Unit.INSTANCE;
        };
        ((ThemeHomeBinding) this.binding).statusPage.setRetryListener(() -> {
            // Retrying reloads with the apiKey already stored on the view model in initViews.
            ThemeViewModel viewModel = getViewModel();
            viewModel.loading.setValue(Boolean.FALSE);
            viewModel.loadData();
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void initViews() {
        Bundle arguments = getArguments();
        String themeApi;
        // The fallback covers a fragment created without newInstance, with no arguments or no key,
        // and then loads the feature feed.
        if (arguments == null || (themeApi = arguments.getString(REQUEST_API_KEY_TAG)) == null) {
            themeApi = App.getContext().getString(R.string.theme_home_feature);
        }
        ThemeViewModel viewModel = getViewModel();
        viewModel.apiKey = themeApi;
        viewModel.loadData();
        RecyclerView recyclerList = ((ThemeHomeBinding) this.binding).recyclerList;
        recyclerList.setLayoutManager(new GridLayoutManager(requireActivity(), 2, GridLayoutManager.VERTICAL, false));
        recyclerList.setAdapter(themeAdapter);
        // This is the GridLayoutManager set just above; the instanceof check guards the cast
        // before the span settings are applied.
        RecyclerView.LayoutManager layoutManager = ((ThemeHomeBinding) this.binding).recyclerList.getLayoutManager();
        GridLayoutManager manager;
        if (layoutManager instanceof GridLayoutManager) {
            manager = (GridLayoutManager) layoutManager;
        } else {
            manager = null;
        }
        if (manager != null) {
            manager.setSpanCount(2);
            // ThemeSpanSizeLookup decides how many of the 2 columns each position spans.
            manager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
        }
        ((ThemeHomeBinding) this.binding).recyclerList.addOnScrollListener(new ThemeScrollListener(this));
    }

    /**
     * A store owned by this fragment, rather than the activity, gives each ThemeHomeFragment page
     * its own view model and list. The null factory producer leaves the default ViewModel factory
     * in use.
     */
    public ThemeHomeFragment() {
        // The view model is scoped to this fragment's own store
        Function0<Fragment> ownerProducer = () -> this;
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ThemeViewModel.class),
                () -> ownerProducer.invoke().getViewModelStore(), null);
        themeAdapter = new ThemeGalleryAdapter();
    }

    public final ThemeViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    public static final class Companion {
        /**
         * The key travels in the arguments Bundle, which the fragment manager keeps, so a
         * recreated fragment still loads the same feed.
         */
        public final ThemeHomeFragment newInstance(String apiKey) {
            Bundle bundle = new Bundle();
            bundle.putString(REQUEST_API_KEY_TAG, apiKey);
            ThemeHomeFragment fragment = new ThemeHomeFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
