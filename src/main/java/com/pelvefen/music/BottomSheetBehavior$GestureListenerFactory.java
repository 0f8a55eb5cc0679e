/*
 * Builds the fling listener on demand for the behavior's lazy gestureListener field, passing this
 * factory so the listener can reach the behavior and its DismissListener; super(0) declares a
 * function of no arguments.
 */
package com.pelvefen.music;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BottomSheetBehavior$GestureListenerFactory extends Lambda<BottomSheetBehavior$GestureListenerFactory$FlingListener>
        implements Function0<BottomSheetBehavior$GestureListenerFactory$FlingListener> {
    final BottomSheetBehavior behavior;

    BottomSheetBehavior$GestureListenerFactory(BottomSheetBehavior behavior) {
        super(0);
        this.behavior = behavior;
    }

    @Override
    public final BottomSheetBehavior$GestureListenerFactory$FlingListener invoke() {
        return new BottomSheetBehavior$GestureListenerFactory$FlingListener(this);
    }
}
