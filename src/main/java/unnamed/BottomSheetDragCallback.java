package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

import com.pelvefen.music.bottomsheet.BottomSheetBehavior;

/**
 * The drag-helper callback of the player sheet behavior (kind 1): the sheet moves only
 * vertically, between its expanded top and its collapsed (or, when hideable, hidden) top, and a
 * release settles it by the fling velocity.
 */
public final class BottomSheetDragCallback extends ViewDragHelper.Callback {
    public final BottomSheetBehavior<?> behavior;
    public final int kind;

    public BottomSheetDragCallback(BottomSheetBehavior<?> behavior, int kind) {
        this.behavior = behavior;
        this.kind = kind;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        if (behavior.state == BottomSheetBehavior.STATE_DRAGGING) {
            return false;
        }
        if (behavior.dragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING) {
            return true;
        }
        if (behavior.nestedScrollingChildRef != null && behavior.nestedScrollingChildRef.get() != null) {
            return false;
        }
        // Up is negative; a collapsed sheet is caught when dragged up, or either way when hideable.
        int direction = behavior.lastTouchY - behavior.initialTouchY;
        if (direction == 0) {
            return false;
        }
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED && (behavior.hideable || direction < 0)) {
            return true;
        }
        return findScrollingChild(child, behavior.lastTouchX, behavior.lastTouchY, -direction) == null;
    }

    private View findScrollingChild(View child, int x, int y, int direction) {
        if (child.getVisibility() != View.VISIBLE || !behavior.dragHelper.isViewUnder(child, x, y)) {
            return null;
        }
        if (child.canScrollVertically(direction)) {
            return child;
        }
        if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View view = group.getChildAt(i);
                View found = findScrollingChild(view, x - group.getLeft(), y - group.getTop(), direction);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        behavior.dispatchOnSlide(top);
    }

    @Override
    public void onViewDragStateChanged(int state) {
        if (state == ViewDragHelper.STATE_DRAGGING && behavior.draggable) {
            behavior.setStateInternal(BottomSheetBehavior.STATE_DRAGGING);
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        behavior.settleWithVelocity(yvel, releasedChild, false);
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        int max = behavior.hideable ? behavior.parentHeight : behavior.collapsedOffset;
        return Math.max(behavior.getEffectiveExpandedOffset(), Math.min(top, max));
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return child.getLeft();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return behavior.hideable ? behavior.parentHeight : behavior.collapsedOffset;
    }
}
