/*
 * Base dialog fragment: subclasses supply their binding through getViewBinding, and the shared
 * lifecycle then calls initViews and initObservers, in that order, once the view exists.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base dialog: builds its binding, then initViews and initObservers.
 */
public abstract class BaseBindingDialogFragment extends DialogFragment {

    public ViewBinding binding;

    public abstract ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup group);

    public void initViews() {
    }

    public void initObservers() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses read binding from here on; before onCreateView it is null.
        binding = getViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before observers, so anything registered in initObservers can rely on
        // views prepared in initViews.
        initViews();
        initObservers();
    }
}
