package unnamed;

import android.view.View;

import com.pelvefen.music.bottomsheet.BottomSheetBehavior;

/**
 * Defers behavior.settleToState with the view and state captured at construction, so it can be posted and run
 * later.
 */
public final class SettleRunnable implements Runnable {
    public final BottomSheetBehavior behavior;
    public final View view;
    public final int state;

    public SettleRunnable(BottomSheetBehavior behavior, View view, int state) {
        this.behavior = behavior;
        this.view = view;
        this.state = state;
    }

    @Override
    public final void run() {
        this.behavior.settleToState(this.view, this.state);
    }
}
