package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Base screen: inflates its binding, shows it and runs the set-up hooks in a fixed order.
 */
public abstract class BindingActivity<B extends ViewBinding> extends AppCompatActivity {

    private B binding;
    /** True once onDestroy has run, for callbacks that arrive late. */
    protected boolean destroyed;

    public abstract B inflateBinding();

    public String getScreenName() {
        return getClass().getSimpleName();
    }

    public final B getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());
        loadIntentData();
        readIntentAndSetup();
        initViews();
        initObservers();
        onSetupComplete();
    }

    public void loadIntentData() {
    }

    public void readIntentAndSetup() {
    }

    public void initViews() {
    }

    public void initObservers() {
    }

    public void onSetupComplete() {
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
