package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Keeps a side sheet settling toward targetState: each frame DispatchRunnable case 18 moves the
 * drag helper on, and hands the final state to the behavior once it stops.
 */
public final class SheetStateSettler {
    public final SideSheetBehavior<?> behavior;
    public final View sheet;
    public int targetState;
    public boolean pending;

    public SheetStateSettler(SideSheetBehavior<?> behavior, View sheet) {
        this.behavior = behavior;
        this.sheet = sheet;
    }

    // Schedules the next settle step for state, once per frame.
    public void hideInternal(int state) {
        this.targetState = state;
        if (!this.pending) {
            this.sheet.postOnAnimation(new DispatchRunnable(18, this));
            this.pending = true;
        }
    }
}
