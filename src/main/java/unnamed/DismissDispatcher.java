package unnamed;

import android.view.View;

/** Dismisses a view by swiping it off; true when it was dismissed. */
public interface DismissDispatcher {
    boolean swipeDismiss(View view);
}
