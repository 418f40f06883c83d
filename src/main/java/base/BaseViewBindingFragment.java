package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base page: builds its binding, then initViews and observeData; tells the page when it is shown
 * to the user (resumed) and when not (paused).
 */
public abstract class BaseViewBindingFragment extends Fragment {

    public ViewBinding binding;

    public abstract ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container);

    public void initViews() {
    }

    public void observeData() {
    }

    public void setUserVisible(boolean visible) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        observeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        setUserVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisible(false);
    }
}
