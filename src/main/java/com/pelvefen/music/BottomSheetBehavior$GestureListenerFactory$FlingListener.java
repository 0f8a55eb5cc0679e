/*
 * Detects an upward fling over the player controls and reports it through the behavior's
 * DismissListener. The behavior feeds it touches from onTouchEvent; a fling counts when it travels
 * more than 110 pixels upward with a vertical speed above 190 and the expanded offset is 0.
 */
package com.pelvefen.music;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class BottomSheetBehavior$GestureListenerFactory$FlingListener extends GestureDetector.SimpleOnGestureListener {
    final BottomSheetBehavior$GestureListenerFactory factory;

    BottomSheetBehavior$GestureListenerFactory$FlingListener(BottomSheetBehavior$GestureListenerFactory factory) {
        this.factory = factory;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // An upward fling while the expanded offset is 0 notifies the dismiss listener.
        if (e1 != null && e2 != null && e1.getY() - e2.getY() > 110 && Math.abs(velocityY) > 190
                && BottomSheetBehavior.getExpandedOffsetOf(factory.behavior) == 0) {
            Log.d("START Y " + e1.getY(), "END Y " + e2.getY());
            BottomSheetBehavior.DismissListener dismissListener = factory.behavior.getDismissListener();
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            // True marks the fling as consumed, even when no listener is set.
            return true;
        }
        return false;
    }
}
