/*
 * Runs a draggable sheet inside a CoordinatorLayout: each layout computes the parent height, peek
 * height and the expanded, half-expanded and collapsed offsets, then places the child for the
 * current state. Touches go through onInterceptTouchEvent and onTouchEvent into a ViewDragHelper
 * driven by DragCallback, while nested scrolling from inner content moves the sheet directly in
 * onNestedPreScroll. Both paths end in settle, which picks a target state from position and
 * velocity and animates there with SettleRunnable; updateState notifies the registered callbacks
 * and dispatchOnSlide reports progress. The drag helper and view reference are set in the first
 * onLayoutChild, so setState before then just records a resting state.
 */
package com.pelvefen.music;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.os.ParcelCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.view.AbsSavedState;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final Companion Companion = new Companion(null);

    /**
     * Receives state changes and slide offsets; registered callbacks are called in registration
     * order.
     */
    public interface BottomSheetCallback {
        void onStateChanged(View bottomSheet, int newState);

        void onSlide(View bottomSheet, float slideOffset);

        final class Defaults {
            public static void onStateChangedDefault(BottomSheetCallback callback, View bottomSheet, int newState) {
                // No-op default.
            }

            public static void onSlideDefault(BottomSheetCallback callback, View bottomSheet, float slideOffset) {
                // No-op default.
            }
        }
    }

    /** Called when the sheet is flung upwards over the player controls. */
    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Drives a settle animation one frame at a time, then sets the final state.
     */
    private final class SettleRunnable implements Runnable {
        private final View sheetView;
        private final int targetState;

        public SettleRunnable(View view, int targetState) {
            this.sheetView = view;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            // continueSettling(true) advances the helper's scroller; while more motion remains the
            // runnable reposts itself for the next frame, and once done the state moves from
            // settling to targetState.
            if (BottomSheetBehavior.getViewDragHelper(BottomSheetBehavior.this).continueSettling(true)) {
                this.sheetView.postOnAnimation(this);
            } else {
                BottomSheetBehavior.invokeUpdateState(BottomSheetBehavior.this, this.targetState);
            }
        }
    }

    /**
     * Reading the lazy value builds the listener through
     * BottomSheetBehavior$GestureListenerFactory on first use.
     */
    private BottomSheetBehavior$GestureListenerFactory$FlingListener getGestureListener() {
        return (BottomSheetBehavior$GestureListenerFactory$FlingListener) this.gestureListener.getValue();
    }

    private void updateState(int newState) {
        // Repeating the current state notifies no one; callbacks also stay silent when no view has
        // been laid out or the view was collected, though the state still changes.
        if (this.state != newState) {
            this.state = newState;
            WeakReference<View> weakReference = this.viewRef;
            if (weakReference != null) {
                View view = weakReference.get();
                if (view != null) {
                    for (BottomSheetCallback callback : this.callbacks) {
                        callback.onStateChanged(view, newState);
                    }
                }
            }
        }
    }

    private final int calculateCollapsedOffset() {
        // When fitting to contents the collapsed position is never above the expanded one: with
        // parent 2000, peek 300 and expanded offset 1800 (a 200 px child) the result is 1800, not
        // 1700.
        if (this.fitToContents) {
            return Math.max(this.parentHeight - this.lastPeekHeight, this.expandedOffset);
        }
        return this.parentHeight - this.lastPeekHeight;
    }

    /**
     * Clears the pointer and recycles the tracker so the next gesture starts with fresh velocity
     * samples.
     */
    private final void resetTouch() {
        this.activePointerId = -1;
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        this.velocityTracker = null;
    }

    private final boolean exceedsTouchSlop(int startY, int currentY) {
        return Math.abs(startY - currentY) >= getViewDragHelper(this).getTouchSlop();
    }

    private final float getYVelocity() {
        float yVelocity;
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            // Units of 1000 give pixels per second, capped at maxFlingVelocity; with no tracker
            // the velocity is 0.
            velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
            yVelocity = velocityTracker.getYVelocity(this.activePointerId);
        } else {
            yVelocity = 0.0f;
        }
        return yVelocity;
    }

    private final boolean shouldHide(View child, float yvel) {
        // settle calls this only for a hideable sheet not flung upward, so skipCollapsed hides it
        // wherever it is.
        if (this.skipCollapsed) {
            return true;
        }
        // A sheet above the collapsed position is never hidden here.
        if (child.getTop() < this.collapsedOffset) {
            return false;
        }
        // Projects the top 0.1 s ahead at the release velocity and hides when that lands more than
        // half a peek height from collapsed: top 1750, velocity 1500, collapsed 1700 and peek 300
        // give 1900 and 200/300 ≈ 0.67, so the sheet hides.
        float newTop = ((float) child.getTop()) + (yvel * 0.1f);
        float collapsedOffset = Math.abs(newTop - ((float) this.collapsedOffset)) / ((float) this.lastPeekHeight);
        return collapsedOffset > 0.5f;
    }

    private final int getExpandedOffset() {
        // Without fitToContents the sheet expands to the parent's top.
        return this.fitToContents ? this.expandedOffset : 0;
    }

    private final void resetNestedScroll() {
        this.nestedScrolled = false;
        this.nestedScrollingChildRef = null;
    }

    /**
     * Progress is (collapsedOffset - top) / range, where range is the collapsed-to-expanded
     * distance above collapsed and the collapsed-to-parent-bottom distance below, so expanded
     * gives 1, collapsed 0 and hidden -1; collapsed 1700, expanded 0 and top 850 give 0.5.
     */
    private final void dispatchOnSlide(int top) {
        WeakReference<View> weakReference = this.viewRef;
        if (weakReference != null) {
            View view = weakReference.get();
            if (view != null) {
                View sheet = view;
                int collapsedOffset = this.collapsedOffset;
                int range = top > collapsedOffset ? this.parentHeight - collapsedOffset : collapsedOffset - getExpandedOffset();
                for (BottomSheetCallback callback : this.callbacks) {
                    callback.onSlide(sheet, ((float) (this.collapsedOffset - top)) / ((float) range));
                }
            }
        }
    }

    /**
     * These static bridges let DragCallback, the fling listener and SettleRunnable reach private
     * members.
     */
    public static final void invokeDispatchOnSlide(BottomSheetBehavior behavior, int top) {
        behavior.dispatchOnSlide(top);
    }

    public static final int getLastX(BottomSheetBehavior behavior) {
        return behavior.lastX;
    }

    public static final WeakReference getNestedScrollingChildRef(BottomSheetBehavior behavior) {
        return behavior.nestedScrollingChildRef;
    }

    public static final int getParentHeight(BottomSheetBehavior behavior) {
        return behavior.parentHeight;
    }

    public static final int getCollapsedOffset(BottomSheetBehavior behavior) {
        return behavior.collapsedOffset;
    }

    public static final ViewDragHelper getViewDragHelper(BottomSheetBehavior behavior) {
        return behavior.dragHelper;
    }

    public static final int getInitialY(BottomSheetBehavior behavior) {
        return behavior.initialY;
    }

    public static final int getLastY(BottomSheetBehavior behavior) {
        return behavior.lastY;
    }

    public static final void invokeUpdateState(BottomSheetBehavior behavior, int newState) {
        behavior.updateState(newState);
    }

    public static final void invokeSettle(BottomSheetBehavior behavior, View child, float yvel, boolean smoothSlide) {
        behavior.settle(child, yvel, smoothSlide);
    }

    public static final int getExpandedOffsetOf(BottomSheetBehavior behavior) {
        return behavior.getExpandedOffset();
    }

    /**
     * Inner view taking part in the current nested scroll; cleared by resetNestedScroll.
     */
    private WeakReference<View> nestedScrollingChildRef;
    /**
     * LinkedHashSet keeps registration order and ignores a callback added twice.
     */
    private final Set<BottomSheetCallback> callbacks = new LinkedHashSet<>();
    /**
     * Must stay declared above gestureDetector: field initializers run in textual order and the
     * detector reads this lazy value when it is built.
     */
    private final Lazy gestureListener = LazyKt.lazy(new BottomSheetBehavior$GestureListenerFactory(this));
    private ViewDragHelper dragHelper;
    private int parentHeight;
    private VelocityTracker velocityTracker;
    /**
     * Peek height in effect for the latest layout; in auto mode onLayoutChild computes it instead
     * of copying peekHeight.
     */
    private int lastPeekHeight;
    private boolean hideable;
    private int peekHeight;
    private boolean peekHeightAuto;
    private int peekHeightMin;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private boolean skipCollapsed;
    private DismissListener dismissListener;
    /**
     * Set once onNestedPreScroll has moved the sheet, so onStopNestedScroll knows a settle is
     * owed.
     */
    private boolean nestedScrolled;
    /**
     * Last touch coordinates, shared with DragCallback for capture decisions.
     */
    private int lastX;
    private int lastY;
    private boolean fitToContents = true;
    private boolean draggable = true;
    // When false, touches are passed through instead of being handled by the drag helper.
    private boolean acceptEvents = true;
    /**
     * Top of the fully expanded sheet in fit-to-contents mode: parent height minus child height,
     * never below 0.
     */
    private int expandedOffset;
    /**
     * Y of the latest ACTION_DOWN, the reference for drag direction and touch slop.
     */
    private int initialY;
    private int collapsedOffset;
    private int activePointerId = -1;
    /**
     * Built with this at field initialization; onLayoutChild hands it to the drag helper.
     */
    private final ViewDragHelper.Callback dragCallback = new BottomSheetBehavior$DragCallback(this);
    private WeakReference<View> viewRef;
    /**
     * Looked up in onTouchEvent and kept once found.
     */
    private View controlsContainer;
    // 1 dragging, 2 settling, 3 expanded, 4 collapsed, 5 hidden, 6 half expanded.
    private int state = 4;
    /**
     * Half the parent height, recomputed on each layout.
     */
    private int halfExpandedOffset;
    private final GestureDetector gestureDetector = new GestureDetector(getGestureListener());
    private boolean updateImmediately;

    public BottomSheetBehavior() {
    }

    public final void addBottomSheetCallback(BottomSheetCallback callback) {
        this.callbacks.add(callback);
    }

    public final void removeBottomSheetCallback(BottomSheetCallback callback) {
        this.callbacks.remove(callback);
    }

    public final DismissListener getDismissListener() {
        return this.dismissListener;
    }

    public final void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        if (parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
            child.setFitsSystemWindows(true);
        }
        // The child's top before the parent lays it out again, used to keep a dragging or settling
        // sheet where it was.
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        // The offsets below are rebuilt on every layout from the parent's size.
        this.parentHeight = parent.getHeight();
        if (this.peekHeightAuto) {
            if (this.peekHeightMin == 0) {
                this.peekHeightMin = parent.getResources().getDimensionPixelSize(R.dimen.du);
            }
            // Auto peek leaves a 16:9 area of the parent's width above the sheet, never less than
            // peekHeightMin: a 1080 x 2000 parent gives 2000 - 607 = 1393.
            this.lastPeekHeight = Math.max(this.peekHeightMin, this.parentHeight - parent.getWidth() * 9 / 16);
        } else {
            this.lastPeekHeight = this.peekHeight;
        }
        this.expandedOffset = Math.max(0, this.parentHeight - child.getHeight());
        this.halfExpandedOffset = this.parentHeight / 2;
        this.collapsedOffset = calculateCollapsedOffset();
        // Shifts the freshly laid-out child by the offset for its state; dragging and settling
        // restore the saved top.
        switch (getState()) {
            case 1:
            case 2:
                ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
                break;
            case 3:
                ViewCompat.offsetTopAndBottom(child, getExpandedOffset());
                break;
            case 4:
                ViewCompat.offsetTopAndBottom(child, this.collapsedOffset);
                break;
            case 5:
                ViewCompat.offsetTopAndBottom(child, this.parentHeight);
                break;
            case 6:
                ViewCompat.offsetTopAndBottom(child, this.halfExpandedOffset);
                break;
        }
        // The view reference is refreshed on each layout, and the drag helper is created only
        // once, here, so touch handling and settleToState need at least one completed layout.
        this.viewRef = new WeakReference<>(child);
        if (this.dragHelper == null) {
            this.dragHelper = ViewDragHelper.create(parent, this.dragCallback);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        boolean handled = false;
        if (this.draggable && child.isShown()) {
            // Deltas from the previous event, taken before lastX and lastY are overwritten; a
            // positive x means the finger moved left.
            int x = this.lastX - ((int) event.getX());
            int y = this.lastY - ((int) event.getY());
            int action = event.getActionMasked();
            this.lastX = (int) event.getX();
            this.lastY = (int) event.getY();
            if (action == MotionEvent.ACTION_DOWN) {
                // A new gesture drops the old tracker; a fresh one is obtained just below.
                resetTouch();
            }
            if (this.velocityTracker == null) {
                this.velocityTracker = VelocityTracker.obtain();
            }
            VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.addMovement(event);
            }
            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // At the end of a rejected gesture acceptEvents is re-armed for the next one
                    // and the helper is skipped.
                    this.activePointerId = -1;
                    if (!this.acceptEvents) {
                        this.acceptEvents = true;
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    this.activePointerId = event.getPointerId(event.getActionIndex());
                    this.initialY = (int) event.getY();
                    resetNestedScroll();
                    // A press outside the sheet's bounds rejects the whole gesture.
                    if (!parent.isPointInChildBounds(child, this.lastX, this.initialY)) {
                        this.acceptEvents = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Mostly horizontal moves are left to the content.
                    if (Math.abs(x) > Math.abs(y)) {
                        // Cancelling stops any drag the helper had begun, and the rest of the
                        // gesture is passed through.
                        getViewDragHelper(this).cancel();
                        this.acceptEvents = false;
                        return false;
                    }
                    break;
            }

            // The helper decides interception only while the gesture is accepted, capturing
            // through DragCallback.tryCaptureView.
            if (this.acceptEvents) {
                ViewDragHelper viewDragHelper = this.dragHelper;
                if (viewDragHelper != null) {
                    if (viewDragHelper.shouldInterceptTouchEvent(event)) handled = true;
                }
            }
            return handled;
        } else {
            // A hidden or non-draggable sheet rejects touches until an up or cancel arrives while
            // it is draggable and shown.
            this.acceptEvents = false;
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (this.controlsContainer == null) {
            // The parent is searched on each event until the controls view is found.
            this.controlsContainer = parent.findViewById(R.id.player_controls_container);
        }
        View controlsContainer = this.controlsContainer;
        if (controlsContainer != null) {
            // Touches on the player controls while the sheet is at the top feed the fling detector.
            if (parent.isPointInChildBounds(controlsContainer, MathKt.roundToInt(event.getX()), MathKt.roundToInt(event.getY())) && child.getTop() == 0) {
                this.gestureDetector.onTouchEvent(event);
            }
        }
        if (!this.draggable || !child.isShown()) return false;
        int action = event.getActionMasked();
        // A new press during an ongoing drag is consumed without further handling.
        if (action == MotionEvent.ACTION_DOWN && getState() == 1) return true;
        // Coordinates are stored before the helper runs, because DragCallback.tryCaptureView reads
        // them.
        this.lastX = (int) event.getX();
        this.lastY = (int) event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            resetTouch();
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
        ViewDragHelper dragHelper = this.dragHelper;
        if (dragHelper != null) {
            dragHelper.processTouchEvent(event);
        }
        // Once the finger has moved at least the helper's touch slop from initialY, the sheet is
        // captured directly even if tryCaptureView declined; with a slop of 24, a move from 900 to
        // 870 captures it.
        if (this.acceptEvents && action == MotionEvent.ACTION_MOVE && exceedsTouchSlop(this.initialY, this.lastY)) {
            this.dragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
        }
        // While the gesture is rejected, the event is reported unhandled.
        return this.acceptEvents;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type) {
        // Clears any leftover flag so only this scroll's movement leads to a settle.
        this.nestedScrolled = false;
        if (this.draggable) {
            WeakReference<View> weakReference = this.viewRef;
            View sheet = weakReference != null ? weakReference.get() : null;
            // Only vertical scrolls from content directly inside the sheet are joined, and the
            // scrolling view is remembered as the target.
            if (Objects.equals(sheet, directTargetChild)
                    && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) {
                this.nestedScrollingChildRef = new WeakReference<>(target);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
        // Flings after the finger lifts (non-touch scrolls) do not move the sheet.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            return;
        }
        WeakReference<View> weakReference = this.nestedScrollingChildRef;
        View view = weakReference != null ? weakReference.get() : null;
        if (!Objects.equals(target, view)) {
            return;
        }
        int currentTop = child.getTop();
        int newTop = currentTop - dy;
        // dy > 0 moves the sheet up: it absorbs all of dy until it would pass the expanded offset,
        // then only the remaining distance; top 100, expanded 0 and dy 150 consume 100 and end
        // expanded.
        if (dy > 0) {
            if (newTop >= getExpandedOffset()) {
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(child, -dy);
                updateState(1);
            } else {
                consumed[1] = currentTop - getExpandedOffset();
                ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                updateState(3);
            }
        } else if (dy < 0 && !target.canScrollVertically(-1)) {
            // A downward scroll moves the sheet only once the content can't scroll further up; it
            // may go past collapsed only when hideable, otherwise it stops at collapsed.
            if (newTop <= this.collapsedOffset || this.hideable) {
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(child, -dy);
                updateState(1);
            } else {
                consumed[1] = currentTop - this.collapsedOffset;
                ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                updateState(4);
            }
        }
        // Slide callbacks fire after every pre-scroll from the target, even when dy was 0.
        dispatchOnSlide(child.getTop());
        this.nestedScrolled = true;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        if (this.draggable) {
            WeakReference<View> weakReference = this.nestedScrollingChildRef;
            View scrollingChild = weakReference != null ? weakReference.get() : null;
            if (Objects.equals(target, scrollingChild)) {
                // Outside the expanded state the fling is claimed so the content doesn't fling;
                // when expanded the default handling decides.
                return getState() != 3 || super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
            }
        }
        return false;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
        // Reaching the expanded offset by scrolling just marks the state expanded, without a
        // settle.
        if (child.getTop() == getExpandedOffset()) {
            updateState(3);
            return;
        }
        WeakReference<View> weakReference = this.nestedScrollingChildRef;
        View view = weakReference != null ? weakReference.get() : null;
        if (Objects.equals(target, view) && this.nestedScrolled) {
            // smoothSlide is true because the sheet was moved by offsets, not captured by the
            // helper; the velocity comes from the touch tracker and is 0 if none exists.
            settle(child, getYVelocity(), true);
            resetNestedScroll();
        }
    }

    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, V child, Parcelable state) {
        SavedState ss = (SavedState) state;
        Parcelable superState = ss.getSuperState();
        super.onRestoreInstanceState(parent, child, superState != null ? superState : Bundle.EMPTY);
        this.draggable = ss.isDraggable();
        // Setters are used so derived offsets and auto peek are updated; the state is then
        // assigned directly, so no callbacks are notified.
        setFitToContents(ss.isFitToContents());
        setHideable(ss.isHideable());
        this.skipCollapsed = ss.isSkipCollapsed();
        setPeekHeight(ss.peekHeight);
        // Transient dragging/settling states come back as collapsed.
        this.state = ss.getState() != 1 && ss.getState() != 2 ?
                ss.getState() : 4;
    }

    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        Parcelable superState = super.onSaveInstanceState(parent, child);
        superState = superState != null ? superState : Bundle.EMPTY;
        // getPeekHeight returns -1 in auto mode, which setPeekHeight reads back as auto on
        // restore.
        return new SavedState(superState, getState(), getPeekHeight(), this.fitToContents, this.hideable, this.skipCollapsed, this.draggable);
    }

    public final void setState(int state) {
        if (state == this.state) return;
        WeakReference<View> weakReference = this.viewRef;
        // Before any layout only resting states are recorded (hidden only when hideable) and
        // nothing moves; other values are dropped.
        if (weakReference == null) {
            if (state == 4 || state == 3 || state == 6 || (this.hideable && state == 5)) {
                this.state = state;
            }
            return;
        }
        if (weakReference != null) {
            View view = weakReference.get();
            if (view != null) {
                if (view.getParent() != null) {
                    ViewParent viewParent = view.getParent();
                    // Wait for a pending layout before settling.
                    if (viewParent.isLayoutRequested() && view.isAttachedToWindow()) {
                        view.post(new Runnable() {
                            @Override
                            public final void run() {
                                settleToState(view, state);
                            }
                        });
                        return;
                    }
                }
                // settleToState throws for dragging, settling, unknown values, or hidden while not
                // hideable; a collected view leads to nothing.
                settleToState(view, state);
            }
        }
    }

    public final int getState() {
        return this.state;
    }

    public final void setFitToContents(boolean fitToContents) {
        if (this.fitToContents != fitToContents) {
            this.fitToContents = fitToContents;
            if (this.viewRef != null) {
                // The collapsed offset is recomputed only after a layout has set parentHeight and
                // expandedOffset.
                this.collapsedOffset = calculateCollapsedOffset();
            }
            // Half expanded becomes expanded when fitting to contents; updateState only notifies
            // callbacks and does not move the view.
            updateState((this.fitToContents && getState() == 6) ? 3 : getState());
        }
    }

    public final boolean isHideable() {
        return this.hideable;
    }

    public final void setHideable(boolean hideable) {
        if (this.hideable != hideable) {
            this.hideable = hideable;
            // Turning hiding off while hidden moves the sheet to collapsed.
            if (!this.hideable && getState() == 5) {
                setState(4);
            }
        }
    }

    public final void setSkipCollapsed(boolean skipCollapsed) {
        this.skipCollapsed = skipCollapsed;
    }

    public final int getPeekHeight() {
        // -1 signals auto mode.
        if (this.peekHeightAuto) return -1;
        return this.peekHeight;
    }

    public final void setPeekHeight(int peekHeight) {
        // Tracks whether anything changed, in which case a relayout may be requested.
        boolean layout = true;
        if (peekHeight == -1) {
            if (!this.peekHeightAuto) {
                this.peekHeightAuto = true;
            } else {
                layout = false;
            }
        } else {
            if (this.peekHeightAuto || this.peekHeight != peekHeight) {
                this.peekHeightAuto = false;
                // Negative heights other than -1 become 0, and the fixed value takes effect at
                // once in lastPeekHeight and collapsedOffset.
                this.peekHeight = Math.max(0, peekHeight);
                this.lastPeekHeight = this.peekHeight;
                this.collapsedOffset = calculateCollapsedOffset();
            } else {
                layout = false;
            }
        }
        // A relayout is requested only while collapsed or hidden.
        if (layout && (getState() == 4 || getState() == 5)) {
            WeakReference<View> weakReference = this.viewRef;
            if (weakReference != null) {
                View child = weakReference.get();
                if (child != null) {
                    child.requestLayout();
                }
            }
        }
    }

    @SuppressLint("PrivateResource")
    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        int peek;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetBehavior_Layout);
        // Attribute indices: 7 peek height, 6 hideable, 4 fit to contents, 9 skip collapsed.
        TypedValue value = a.peekValue(7);
        // A raw value of -1 selects auto mode; otherwise the dimension is read, and a missing
        // attribute also gives -1.
        if (value != null && value.data == -1) {
            peek = value.data;
        } else {
            peek = a.getDimensionPixelSize(7, -1);
        }
        // viewRef is still null here, so these setters store values without relayout or movement.
        setPeekHeight(peek);
        setHideable(a.getBoolean(6, false));
        setFitToContents(a.getBoolean(4, true));
        this.skipCollapsed = a.getBoolean(9, false);
        a.recycle();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Values are scaled for screen density; settle compares speeds with the minimum, and
        // getYVelocity caps at the maximum.
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Picks a target top and state from the release velocity and position, then animates there.
     */
    private final void settle(View child, float yvel, boolean smoothSlide) {
        // A fling is any speed above the system minimum; negative yvel points up.
        boolean fling = Math.abs(yvel) > this.minFlingVelocity;
        // These defaults stay for branches that set only one of them: an expanded target at top 0,
        // or a half-expanded target at halfExpandedOffset.
        int top = 0;
        int targetState = 6;
        // Everything except an upward fling.
        if (!fling || !(yvel < 0)) {
            if (this.hideable && shouldHide(child, yvel)) {
                top = this.parentHeight;
                targetState = 5;
            } else if (!fling || !(yvel > 0)) {
                // No decisive fling: go to the nearest resting position.
                int currentTop = child.getTop();
                // Without fitting, a sheet above the halfway line expands when nearer the top than
                // collapsed, else stops at half; below it, being at least as near collapsed as
                // half collapses it. With parent 2000 and collapsed 1700, top 400 expands (400 <
                // 1300) and top 1200 stops at half (200 < 500).
                if (!this.fitToContents) {
                    int halfExpandedOffset = this.halfExpandedOffset;
                    if (currentTop < halfExpandedOffset) {
                        if (currentTop < Math.abs(currentTop - this.collapsedOffset)) {
                            targetState = 3;
                        } else {
                            top = this.halfExpandedOffset;
                        }
                    } else if (Math.abs(currentTop - halfExpandedOffset) >= Math.abs(currentTop - this.collapsedOffset)) {
                        top = this.collapsedOffset;
                        targetState = 4;
                    } else {
                        top = this.halfExpandedOffset;
                    }
                } else if (Math.abs(currentTop - this.expandedOffset) < Math.abs(currentTop - this.collapsedOffset)) {
                    top = this.expandedOffset;
                    targetState = 3;
                } else {
                    top = this.collapsedOffset;
                    targetState = 4;
                }
            } else {
                // A downward fling not already sent to hidden collapses.
                top = this.collapsedOffset;
                targetState = 4;
            }
        } else if (!this.fitToContents) {
            int currentTop = child.getTop();
            int halfExpandedOffset = this.halfExpandedOffset;
            if (currentTop > halfExpandedOffset) {
                top = halfExpandedOffset;
            } else {
                targetState = 3;
            }
        } else {
            // An upward fling in fit mode expands.
            top = this.expandedOffset;
            targetState = 3;
        }
        boolean settling;
        if (smoothSlide) {
            // smoothSlideViewTo moves an uncaptured view (nested scroll); settleCapturedViewAt
            // continues a captured drag.
            settling = getViewDragHelper(this).smoothSlideViewTo(child, child.getLeft(), top);
        } else {
            settling = getViewDragHelper(this).settleCapturedViewAt(child.getLeft(), top);
        }
        // While the helper animates, the state is settling until SettleRunnable finishes; when no
        // movement is needed the target state is set at once.
        if (settling) {
            updateState(2);
            ViewCompat.postOnAnimation(child, new SettleRunnable(child, targetState));
        } else {
            updateState(targetState);
        }
    }

    public final void settleToState(View child, int state) {
        int top;
        if (state == 4) {
            top = this.collapsedOffset;
        } else if (state == 3) {
            top = getExpandedOffset();
        } else if (state == 6) {
            int halfExpandedOffset = this.halfExpandedOffset;
            // In fit mode a half point at or above the expanded top is replaced by expanded:
            // parent 2000 and an 800 px child give half 1000 and expanded 1200, so the sheet goes
            // to 1200 as expanded.
            if (this.fitToContents && halfExpandedOffset <= this.expandedOffset) {
                top = this.expandedOffset;
                state = 3;
            } else {
                top = halfExpandedOffset;
            }
        } else if (state == 5 && this.hideable) {
            top = this.parentHeight;
        } else {
            // Dragging, settling, unknown values, and hidden when not hideable are rejected.
            throw new IllegalArgumentException("Invalid state: " + state);
        }

        // When set, the view jumps to top first, so the slide below has no distance left and the
        // state is set at once.
        if (this.updateImmediately) {
            ViewCompat.offsetTopAndBottom(child, top - child.getTop());
        }

        // dragHelper is created in onLayoutChild, so this path needs a completed layout.
        if (this.dragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            updateState(2);
            ViewCompat.postOnAnimation(child, new SettleRunnable(child, state));
        } else {
            updateState(state);
        }
    }

    /**
     * Parcelable snapshot of the sheet's state and settings; the parcel constructor must read
     * fields in the order writeToParcel writes them.
     */
    public static final class SavedState extends AbsSavedState {
        /**
         * ClassLoaderCreator passes the loader on to AbsSavedState for the nested super state.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in, null);
            }
        };

        private final int state;
        private final int peekHeight;
        private final boolean fitToContents;
        private final boolean hideable;
        private final boolean skipCollapsed;
        private final boolean draggable;

        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            this.state = source.readInt();
            this.peekHeight = source.readInt();
            this.fitToContents = readBoolean(source);
            this.hideable = readBoolean(source);
            this.skipCollapsed = readBoolean(source);
            this.draggable = readBoolean(source);
        }

        public SavedState(Parcelable superState, int state, int peekHeight, boolean fitToContents, boolean hideable,
                boolean skipCollapsed, boolean draggable) {
            super(superState);
            this.state = state;
            this.peekHeight = peekHeight;
            this.fitToContents = fitToContents;
            this.hideable = hideable;
            this.skipCollapsed = skipCollapsed;
            this.draggable = draggable;
        }

        public final boolean isFitToContents() {
            return fitToContents;
        }

        public final boolean isSkipCollapsed() {
            return skipCollapsed;
        }

        public final boolean isDraggable() {
            return draggable;
        }

        public final void writeBoolean(Parcel parcel, boolean value) {
            ParcelCompat.writeBoolean(parcel, value);
        }

        public final boolean readBoolean(Parcel parcel) {
            return ParcelCompat.readBoolean(parcel);
        }

        public final boolean isHideable() {
            return hideable;
        }

        public final int getState() {
            return state;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Super state first, then the fields in the order the parcel constructor reads them.
            super.writeToParcel(dest, flags);
            dest.writeInt(state);
            dest.writeInt(peekHeight);
            writeBoolean(dest, fitToContents);
            writeBoolean(dest, hideable);
            writeBoolean(dest, skipCollapsed);
            writeBoolean(dest, draggable);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Finds the behavior attached to a view, throwing IllegalArgumentException when its layout
         * params are not CoordinatorLayout's or its behavior is of another type.
         */
        public final BottomSheetBehavior<?> from(View view) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (!(params instanceof CoordinatorLayout.LayoutParams)) {
                params = null;
            }
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) params;
            if (layoutParams == null) {
                throw new IllegalArgumentException("view is not a child of CoordinatorLayout");
            }
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (!(behavior instanceof BottomSheetBehavior)) {
                behavior = null;
            }
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            if (bottomSheetBehavior == null) {
                throw new IllegalArgumentException("view not associated with this behavior");
            }
            return bottomSheetBehavior;
        }
    }
}
