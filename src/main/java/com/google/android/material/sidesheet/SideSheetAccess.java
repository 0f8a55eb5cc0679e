package com.google.android.material.sidesheet;

import androidx.customview.widget.ViewDragHelper;

/**
 * Reaches SideSheetBehavior's package-private drag helper and state setter for the app's copy of
 * its settling runnable (unnamed.DispatchRunnable case 18, over unnamed.SheetStateSettler).
 */
public final class SideSheetAccess {
    private SideSheetAccess() {
    }

    public static ViewDragHelper dragHelper(SideSheetBehavior<?> behavior) {
        return behavior.getViewDragHelper();
    }

    public static void setStateInternal(SideSheetBehavior<?> behavior, int state) {
        behavior.setStateInternal(state);
    }
}
