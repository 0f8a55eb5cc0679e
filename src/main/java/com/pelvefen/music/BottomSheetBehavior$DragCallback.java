/*
 * Supplies the ViewDragHelper callbacks for the sheet, reading and changing BottomSheetBehavior
 * state through its static accessors. The helper asks tryCaptureView whether a touch may grab the
 * sheet, clamps each move vertically, reports each new top for slide updates, and on release hands
 * the velocity to settle. Capture decisions use the lastX, lastY and initialY values the behavior
 * records from touch events, so those must be updated before the helper sees an event.
 */
package com.pelvefen.music;

import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

import kotlin.ranges.RangesKt;

public final class BottomSheetBehavior$DragCallback extends ViewDragHelper.Callback {
    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Returning the current left keeps the sheet from moving sideways.
        return child.getLeft();
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // The lower bound is the hidden position (parent height) when the sheet can hide, else the
        // collapsed offset; with parent height 2000 and collapsed offset 1700, a requested top of
        // 1900 becomes 1700 unless hideable, and a top above the expanded offset is pulled down to
        // it.
        int maxOffset = behavior.isHideable() ? BottomSheetBehavior.getParentHeight(behavior) : BottomSheetBehavior.getCollapsedOffset(behavior);
        return RangesKt.coerceIn(top, BottomSheetBehavior.getExpandedOffsetOf(this.behavior), maxOffset);
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        // Same bound as the clamp; the helper uses this range when deciding whether vertical
        // movement can start a drag.
        return behavior.isHideable() ? BottomSheetBehavior.getParentHeight(behavior) : BottomSheetBehavior.getCollapsedOffset(behavior);
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // Each new top becomes a slide offset for the registered callbacks.
        BottomSheetBehavior.invokeDispatchOnSlide(behavior, top);
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        // A release settles with settleCapturedViewAt (smoothSlide false), since the view is
        // captured at this point.
        BottomSheetBehavior.invokeSettle(behavior, releasedChild, yvel, false);
    }

    @Override
    public void onViewDragStateChanged(int state) {
        // Only the start of dragging is reported here; the final state comes from settle or
        // SettleRunnable once motion ends.
        if (state == ViewDragHelper.STATE_DRAGGING) {
            BottomSheetBehavior.invokeUpdateState(behavior, 1);
        }
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // A drag in progress (state 1) refuses a new capture, while a sheet still settling can be
        // caught mid-animation.
        if (behavior.getState() == 1) {
            return false;
        } else if (BottomSheetBehavior.getViewDragHelper(behavior).getViewDragState() == ViewDragHelper.STATE_SETTLING) return true;
        else {
            // A tracked nested scrolling child keeps the gesture for itself.
            WeakReference<View> weakReference = BottomSheetBehavior.getNestedScrollingChildRef(behavior);
            if ((weakReference != null ? weakReference.get() : null) != null) {
                return false;
            }
            // Positive means the finger moved down since ACTION_DOWN, negative up; initialY 900
            // and lastY 860 give -40, an upward move.
            int direction = BottomSheetBehavior.getLastY(behavior) - BottomSheetBehavior.getInitialY(behavior);
            // Without vertical movement there is nothing to decide on yet.
            if (direction == 0) {
                return false;
            } else if (behavior.getState() == 4 && behavior.isHideable()) return true;
            else if (behavior.getState() == 4 && direction < 0) {
                // A collapsed sheet is captured at once when moved upward, or on any move if it
                // can hide.
                return true;
            } else {
                // Leave the gesture to an inner view that can still scroll that way.
                return findScrollingChild(child, BottomSheetBehavior.getLastX(behavior), BottomSheetBehavior.getLastY(behavior), -direction) == null;
            }
        }
    }

    /**
     * Depth-first search for a visible view under the point that can scroll vertically in
     * direction, testing a view before its children; null when none is found.
     */
    private final View findScrollingChild(View child, int posX, int posY, int direction) {
        // Visibility 0 is View.VISIBLE; a hidden view or one not under the point ends this branch.
        if (child.getVisibility() != 0 || !BottomSheetBehavior.getViewDragHelper(behavior).isViewUnder(child, posX, posY)) {
            return null;
        } else if (child.canScrollVertically(direction)) {
            return child;
        } else {
            if (child instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) child;

                // Children are walked from last to first so views drawn on top are tried first.
                for (int i = viewGroup.getChildCount() - 1; i >= 0; --i) {
                    View view = viewGroup.getChildAt(i);
                    // The point is moved into this view's coordinate space by subtracting its left
                    // and top before recursing.
                    View scrollingChild = findScrollingChild(view, posX - child.getLeft(), posY - child.getTop(), direction);
                    if (scrollingChild != null) {
                        return scrollingChild;
                    }
                }
            }

            return null;
        }
    }

    BottomSheetBehavior$DragCallback(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    final BottomSheetBehavior behavior;
}
