package ext;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The one set of view helpers.
 */
public final class ViewUtils {

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void setOnClick(View view, Function1<? super View, Unit> onClick) {
        view.setOnClickListener(new ClickListener(onClick));
    }

    /**
     * Starts block in scope. A null context means the scope's own; the last argument is the
     * default-arguments mask of the call sites and is not needed here.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }

    /** Hands every click to a Kotlin function. */
    public static final class ClickListener implements View.OnClickListener {
        public final Function1<? super View, ?> onClick;

        public ClickListener(Function1<? super View, ?> onClick) {
            this.onClick = onClick;
        }

        @Override
        public void onClick(View view) {
            onClick.invoke(view);
        }
    }

    private ViewUtils() {
    }
}
