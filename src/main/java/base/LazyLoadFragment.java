package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ikeyboard.theme.love.you.emoji.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * A pager page (an EmptyLayout emptyLayout around a RecyclerView contentContainer) that loads its
 * data the first time it is shown, not when it is created. Requests added with addRequest are
 * cancelled with the view.
 */
public abstract class LazyLoadFragment extends Fragment {

    private boolean loaded;
    private final List<Call<?>> requests = new ArrayList<>();

    public abstract void onViewCreated(View rootView);

    /** The first time the page is shown since its view was made (or since resetLoadState). */
    public abstract void onLazyLoad();

    /** Each time the page stops being shown. */
    public void onInvisible() {
    }

    /** Loads the page's data again. */
    public void reloadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lazy_load_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        onInvisible();
    }

    public void resetLoadState() {
        loaded = false;
    }

    /** Runs onLazyLoad once while the page is shown (a pager resumes only its current page). */
    public void checkLazyLoad() {
        if (!loaded && isResumed() && getView() != null) {
            loaded = true;
            onLazyLoad();
        }
    }

    public void addRequest(Call<?> call) {
        requests.add(call);
    }

    @Override
    public void onDestroyView() {
        for (Call<?> call : requests) {
            call.cancel();
        }
        requests.clear();
        loaded = false;
        super.onDestroyView();
    }
}
