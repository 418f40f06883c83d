/*
 * LiveData observer that shows a short network connection error toast through the application
 * context whenever it receives true. Two shared instances exist, with kinds 0 and 1.
 */
package theme.observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ikeyboard.theme.love.you.emoji.R;

import com.bralerix.plugin.manager.App;

public final class ErrorObserver implements Observer {

    public final int kind;

    public static final ErrorObserver DIY_SAVE = new ErrorObserver(0);

    public static final ErrorObserver THEME_CONTENT = new ErrorObserver(1);


    public ErrorObserver(int i) {
        this.kind = i;
    }
    /**
     * Each branch casts the value to Boolean and shows the toast only on true; false does nothing,
     * and a null value throws NullPointerException when unboxed.
     */
    @Override
    public final void onChanged(Object o) {
        switch(this.kind) {
            case 0: {
                Boolean dataError = (Boolean)o;
                if (dataError) {
                    Toast.makeText(App.getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default: {
                Boolean dataError = (Boolean)o;
                if (dataError) {
                    Toast.makeText(App.getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }

    }
}
