/*
 * Implements a CoordinatorLayout behavior that keeps one child sheet at a vertical offset and
 * moves it between expanded, half expanded, collapsed and hidden positions by touch drags, nested
 * scrolling of an inner view, or calls such as setState and slideTo. onLayoutChild derives every
 * offset from the parent size and peek settings, places the child by the current state, and
 * creates the ViewDragHelper and view reference that the other methods rely on. Touches pass
 * through onInterceptTouchEvent and onTouchEvent into the drag helper, while nested pre-scrolls
 * move the child directly. On release, settleWithVelocity or settleToState picks a target, slides
 * there and reports STATE_SETTLING until a posted runnable completes. State changes go through
 * setStateInternal, which notifies the registered callbacks.
 */
package com.pelvefen.music.bottomsheet

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.AbsSavedState
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.pelvefen.music.R
import java.lang.ref.WeakReference
import java.util.LinkedHashSet
import kotlin.math.abs
import kotlin.math.max
import com.google.android.material.R as MaterialR
import unnamed.BottomSheetCallback
import unnamed.BottomSheetDragCallback
import unnamed.BottomSheetSavedState
import unnamed.DeferredTaskRunnable
import unnamed.DisplayUtils
import androidx.customview.widget.ViewDragHelper
import unnamed.TextStyleTarget

/**
 * A bottom sheet behavior for CoordinatorLayout. The sheet can be dragged or flung between its
 * collapsed, half expanded and expanded states, and hidden when it is hideable.
 */
open class BottomSheetBehavior<V : View> : TextStyleTarget {

    /**
     * Created once in onLayoutChild; the touch paths check isInitialized, but settleWithVelocity
     * and settleToState use it directly, so they depend on a prior layout.
     */
    lateinit var dragHelper: ViewDragHelper

    /**
     * Listeners for state changes, slides and restore; LinkedHashSet notifies in insertion order
     * and ignores a callback that is added twice.
     */
    @JvmField
    val callbacks = LinkedHashSet<BottomSheetCallback>()
    /**
     * Pixel distance within which a slow release snaps to expanded in fitToContents mode; the XML
     * constructor sets it to 56dp, and with the default -1 the test abs(...) < -1 can never pass.
     */
    @JvmField
    var snapDistance = -1f

    @JvmField
    val dragCallback = BottomSheetDragCallback(this, 1)
    /**
     * When true, shouldHide returns true at once, so a hideable sheet released downward goes to
     * hidden instead of collapsed.
     */
    @JvmField
    var skipCollapsed = false

    /**
     * Holds one of the STATE_ constants; normally changed through setStateInternal so that
     * callbacks hear about it.
     */
    @JvmField
    var state = STATE_COLLAPSED

    /**
     * Height subtracted from parentHeight to get collapsedOffset; onLayoutChild sets it to
     * peekHeight or to the auto value.
     */
    @JvmField
    var expandedOffset = 0

    /**
     * Top used as the expanded position when fitToContents is on; onLayoutChild reassigns it from
     * effectiveExpandedOffset.
     */
    @JvmField
    var fitToContentsOffset = 0

    /**
     * Top for STATE_HALF_EXPANDED, set to half the parent height on each layout.
     */
    @JvmField
    var halfExpandedOffset = 0

    /**
     * Top for STATE_COLLAPSED; it is the reference point for slide offsets and for hiding
     * decisions.
     */
    @JvmField
    var collapsedOffset = 0

    @JvmField
    var fitToContents = true

    @JvmField
    var peekHeight = 0

    /**
     * When set, onLayoutChild computes the collapsed height from the parent size instead of using
     * peekHeight.
     */
    @JvmField
    var peekHeightAuto = false

    /**
     * Lower bound for the auto height, read lazily from R.dimen.xb on the first layout that needs
     * it.
     */
    @JvmField
    var peekHeightMin = 0

    /**
     * Parent height from the last layout; it is also the top used for STATE_HIDDEN.
     */
    @JvmField
    var parentHeight = 0

    @JvmField
    var hideable = false

    /**
     * When true, settleToState moves the sheet at once instead of animating.
     */
    @JvmField
    var immediateSettle = false
    /**
     * A nonzero value replaces the expanded top in effectiveExpandedOffset; zero means no
     * override.
     */
    @JvmField
    var expandedOffsetOverride = 0

    /**
     * Weak so the behavior does not keep a detached sheet alive; it is null until the first
     * layout.
     */
    @JvmField
    var viewRef: WeakReference<View>? = null

    @JvmField
    var nestedScrollingChildRef: WeakReference<View>? = null

    @JvmField
    var activePointerId = MotionEvent.INVALID_POINTER_ID

    @JvmField
    var lastTouchX = 0

    @JvmField
    var initialTouchY = 0

    @JvmField
    var lastTouchY = 0

    @JvmField
    var draggable = true
    @JvmField
    var minimumFlingVelocity = 0

    @JvmField
    var maximumFlingVelocity = 0

    /**
     * Shared between onInterceptTouchEvent and onTouchEvent, recycled and replaced on every
     * ACTION_DOWN, and read by onStopNestedScroll for the release velocity.
     */
    @JvmField
    var velocityTracker: VelocityTracker? = null

    /**
     * Set by onNestedPreScroll; onStopNestedScroll settles the sheet only when it is true.
     */
    @JvmField
    var nestedScrolled = false
    /**
     * Cleared when a gesture should stay with the children; onInterceptTouchEvent sets it back on
     * ACTION_UP or ACTION_CANCEL.
     */
    @JvmField
    var shouldHandleTouch = true

    constructor() : super() {}

    @SuppressLint("PrivateResource")
    constructor(context: Context, attrs: AttributeSet?) : super() {
        context.obtainStyledAttributes(
            attrs, MaterialR.styleable.BottomSheetBehavior_Layout
        ).apply {
            // A raw value of -1 is passed through unchanged so that setPeekHeight switches to auto
            // height; a missing attribute also yields -1 through the default below.
            val value: TypedValue? = peekValue(10)
            val peekHeightValue = if (value != null && value.data == -1) {
                value.data
            } else {
                getDimensionPixelSize(10, -1)
            }
            setPeekHeight(peekHeightValue)
            setHideable(getBoolean(9, false))
            setFitToContents(getBoolean(7, true))
            skipCollapsed = getBoolean(13, false)
            recycle()
            // The touch slop used for dragging comes from the drag helper, so only the fling
            // velocity bounds are kept here.
            val configuration = ViewConfiguration.get(context)
            ViewConfiguration.get(context).scaledTouchSlop
            minimumFlingVelocity = configuration.scaledMinimumFlingVelocity
            maximumFlingVelocity = configuration.scaledMaximumFlingVelocity
            snapDistance = DisplayUtils.dpToPixels(56f, context)

        }
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout, child: View, event: MotionEvent
    ): Boolean {
        // While settling, touches outside the sheet are left alone and an ACTION_DOWN there resets
        // gesture tracking; touches inside reach the final return true, so the sheet takes them.
        if (state == STATE_SETTLING) {
            if (!parent.isPointInChildBounds(child, event.x.toInt(), event.y.toInt())) {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        shouldHandleTouch = false
                        activePointerId = MotionEvent.INVALID_POINTER_ID
                        if (velocityTracker != null) {
                            velocityTracker!!.recycle()
                        }
                        velocityTracker = null
                        nestedScrolled = false
                        nestedScrollingChildRef = null
                        return false
                    }

                    else -> return false
                }
            }
        } else if (!draggable || !child.isShown || state == STATE_SETTLING) {
            shouldHandleTouch = false
            return false
        } else {
            var shouldIntercept = false
            // Deltas are measured from the previous event, so they must be computed before
            // lastTouchX and lastTouchY are overwritten.
            val offsetX = abs(event.x.toInt() - lastTouchX)
            val offsetY = abs(event.y.toInt() - lastTouchY)
            val action = event.actionMasked
            lastTouchX = event.x.toInt()
            lastTouchY = event.y.toInt()
            // A new gesture starts with a fresh tracker so that velocity from an earlier gesture
            // is not mixed in.
            if (action == MotionEvent.ACTION_DOWN) {
                activePointerId = MotionEvent.INVALID_POINTER_ID
                if (velocityTracker != null) {
                    velocityTracker!!.recycle()
                }
                velocityTracker = null
            }
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain()
            }
            if (velocityTracker != null) {
                velocityTracker!!.addMovement(event)
            }
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    activePointerId = event.getPointerId(event.actionIndex)
                    initialTouchY = event.y.toInt()
                    event.x
                    nestedScrolled = false
                    nestedScrollingChildRef = null
                    // A down outside the sheet turns off handling for the rest of this gesture.
                    if (!parent.isPointInChildBounds(child, lastTouchX, initialTouchY) || state == STATE_SETTLING) {
                        shouldHandleTouch = false
                    }
                }

                // The end of a gesture re-arms handling for the next one.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    activePointerId = MotionEvent.INVALID_POINTER_ID
                    if (!shouldHandleTouch) {
                        shouldHandleTouch = true
                        return false
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // Mostly horizontal motion since the last event hands the gesture away; for
                    // example dx 8 and dy 3 cancels the drag and stops interception until the
                    // finger lifts.
                    if (offsetX > offsetY) {
                        dragHelper.cancel()
                        shouldHandleTouch = false
                        return false
                    }
                }
            }
            if (!shouldHandleTouch) {
                return false
            }
            if (this::dragHelper.isInitialized && dragHelper.shouldInterceptTouchEvent(event)) {
                shouldIntercept = true
            }
            return shouldIntercept

        }
        return true
    }

    final override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        if (parent.fitsSystemWindows && !child.fitsSystemWindows) {
            child.fitsSystemWindows = true
        }
        // Kept so that a drag or settle in progress is not reset by the layout below.
        val savedTop = child.top
        // The parent places the child at its natural position; every offset below is applied
        // relative to that position.
        parent.onLayoutChild(child, layoutDirection)
        parentHeight = parent.height
        if (peekHeightAuto) {
            if (peekHeightMin == 0) {
                peekHeightMin =
                    parent.resources.getDimensionPixelSize(R.dimen.xb)
            }
            // Example: for a 1080 by 1920 parent, 1080 * 9 / 16 = 607 in integer math, so
            // expandedOffset = max(peekHeightMin, 1313) and the collapsed top is 1920 - 1313 =
            // 607.
            expandedOffset = Math.max(peekHeightMin, parentHeight - parent.width * 9 / 16)
        } else {
            expandedOffset = peekHeight
        }

        // When fitToContents holds and no override is set, effectiveExpandedOffset returns
        // fitToContentsOffset itself, so this keeps the current value (0 until something else sets
        // it).
        fitToContentsOffset = effectiveExpandedOffset
        halfExpandedOffset = parentHeight / 2
        // With fitToContents on, the collapsed top never sits above fitToContentsOffset.
        collapsedOffset = if (fitToContents) {
            max(parentHeight - expandedOffset, fitToContentsOffset)
        } else {
            parentHeight - expandedOffset
        }
        if (state == STATE_EXPANDED) {
            child.offsetTopAndBottom(effectiveExpandedOffset)
        } else if (state == STATE_HALF_EXPANDED) {
            child.offsetTopAndBottom(halfExpandedOffset)
        } else if (state == STATE_HIDDEN) {
            child.offsetTopAndBottom(parentHeight)
        } else if (state == STATE_COLLAPSED) {
            child.offsetTopAndBottom(collapsedOffset)
        } else if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            // Moves the child back to its pre-layout top so that a gesture or animation continues
            // from where it was.
            child.offsetTopAndBottom(savedTop - child.top)
        }
        viewRef = WeakReference(child)
        if (!this@BottomSheetBehavior::dragHelper.isInitialized) {
            dragHelper =
                ViewDragHelper.create(parent, dragCallback)
        }
        return true
    }

    final override fun isHandlingNestedScroll(view: View): Boolean {
        // True only while the recorded nested child is scrolling a draggable sheet that is not
        // expanded.
        return draggable && view == nestedScrollingChildRef?.get() && state != STATE_EXPANDED
    }

    final override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        nestedScrolled = false
        // Accepts only vertical nested scrolls whose direct target is the sheet, and records the
        // scrolling view so that later callbacks can ignore other views.
        return if (draggable && viewRef != null && viewRef!!.get() === directTargetChild && axes and View.SCROLL_AXIS_VERTICAL != 0) {
            nestedScrollingChildRef = WeakReference(target)
            true
        } else {
            false
        }
    }

    final override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Ignore non-touch (fling) nested scrolls
        if (type == 1) {
            return
        }
        if (nestedScrollingChildRef == null || target !== nestedScrollingChildRef!!.get()) {
            return
        }
        // The sheet moves opposite to dy; a positive dy raises it.
        val currentTop = child.top
        val newTop = currentTop - dy

        if (dy > 0) { // Upward
            // Clamps at the expanded top. Example: top 300, expanded 200, dy 150 gives newTop 150,
            // so 100 is consumed, the sheet stops at 200 and the remaining 50 is left to the inner
            // view.
            if (newTop < effectiveExpandedOffset) {
                consumed[1] = currentTop - effectiveExpandedOffset
                child.offsetTopAndBottom(-consumed[1])
                setStateInternal(STATE_EXPANDED)
            } else {
                consumed[1] = dy
                child.offsetTopAndBottom(-dy)
                setStateInternal(STATE_DRAGGING)
            }
        } else if (dy < 0) { // Downward
            // The sheet moves down only after the inner view has scrolled back to its start.
            if (!target.canScrollVertically(-1)) {
                // A sheet that cannot hide stops at collapsed; a hideable one may be pulled below
                // it.
                if (newTop > collapsedOffset && !hideable) {
                    consumed[1] = currentTop - collapsedOffset
                    child.offsetTopAndBottom(-consumed[1])
                    setStateInternal(STATE_COLLAPSED)
                } else {
                    consumed[1] = dy
                    child.offsetTopAndBottom(-dy)
                    setStateInternal(STATE_DRAGGING)
                }
            }
        }
        dispatchOnSlide(child.top)
        nestedScrolled = true
    }

    final override fun onRestoreInstanceState(child: View, savedInstanceState: Parcelable) {
        // The cast throws ClassCastException if a different Parcelable is passed.
        val savedState = savedInstanceState as BottomSheetSavedState
        if (savedState.superState == null) {
            Bundle.EMPTY
        }
        draggable = savedState.draggable
        setFitToContents(savedState.fitToContents)
        setHideable(savedState.hideable)
        skipCollapsed = savedState.skipCollapsed
        // Transient states are not restored
        state = if (savedState.state != STATE_DRAGGING && savedState.state != STATE_SETTLING) {
            savedState.state
        } else {
            STATE_COLLAPSED
        }
        // Callbacks are told after all restored fields are applied.
        callbacks.forEach {
            it.onRestore()
        }
    }

    final override fun onSaveInstanceState(child: View): Parcelable {
        // Auto height is saved as the -1 value that setPeekHeight also accepts.
        return BottomSheetSavedState(
            AbsSavedState.EMPTY_STATE ?: Bundle.EMPTY,
            state,
            if (peekHeightAuto) -1 else peekHeight,
            fitToContents,
            hideable,
            skipCollapsed,
            draggable
        )
    }

    final override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int
    ) {
        // A sheet resting exactly at the expanded top is marked expanded without a settle, even
        // when no nested scroll moved it.
        if (child.top == effectiveExpandedOffset) {
            setStateInternal(STATE_EXPANDED)
            return
        }
        if (nestedScrollingChildRef == null || target !== nestedScrollingChildRef!!.get()
            || !nestedScrolled
        ) {
            return
        }
        // Velocity in pixels per second, capped at the maximum fling velocity; without a tracker
        // it is 0, so the sheet settles by position only.
        val yv: Float = if (velocityTracker != null) {
            velocityTracker!!.computeCurrentVelocity(1000, maximumFlingVelocity.toFloat())
            velocityTracker!!.getYVelocity(activePointerId)
        } else {
            0f
        }
        // Passes true so that settling uses smoothSlideViewTo rather than a captured-view release.
        settleWithVelocity(yv, child, true)
        nestedScrolled = false
        nestedScrollingChildRef = null
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: View, event: MotionEvent): Boolean {
        return when {
            // While settling, the sheet consumes only touches that land on it.
            state == STATE_SETTLING -> {
                parent.isPointInChildBounds(child, event.x.toInt(), event.y.toInt())
            }
            draggable && child.isShown && state != STATE_SETTLING -> {
                // A down that arrives while already dragging is consumed without other work.
                if (event.actionMasked == MotionEvent.ACTION_DOWN && state == STATE_DRAGGING) {
                    true
                } else {
                    lastTouchX = event.x.toInt()
                    lastTouchY = event.y.toInt()
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        activePointerId = MotionEvent.INVALID_POINTER_ID
                        if (velocityTracker != null) {
                            velocityTracker!!.recycle()
                        }
                        velocityTracker = null
                    }
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain()
                    }
                    velocityTracker?.addMovement(event)
                    if (this::dragHelper.isInitialized) {
                        dragHelper.processTouchEvent(event)
                    }
                    if (shouldHandleTouch && event.actionMasked == MotionEvent.ACTION_MOVE) {
                        // Once the finger has moved a touch slop vertically from the down point,
                        // the sheet is captured explicitly with the current pointer.
                        if (Math.abs(initialTouchY - lastTouchY) >= dragHelper.touchSlop) {
                            dragHelper.captureChildView(child, event.getPointerId(event.actionIndex))
                        }
                    }
                    // The result tells CoordinatorLayout whether this gesture stays with the
                    // sheet.
                    shouldHandleTouch
                }
            }
            else -> {
                false
            }
        }
    }

    fun addBottomSheetCallback(callback: BottomSheetCallback) {
        callbacks.add(callback)
    }

    /**
     * Slide offset is 1 at expanded and 0 at collapsed, and negative below collapsed down to -1 at
     * the hidden top. Example: collapsed 1200, expanded 200, top 700 gives 0.5; with parentHeight
     * 1920, top 1560 gives (1200 - 1560) / 720 = -0.5.
     */
    fun dispatchOnSlide(top: Int) {
        val bottomSheet: View? = viewRef?.get()
        if (bottomSheet != null) {
            val collapsedOffset = collapsedOffset
            val slideOffset = if (top > collapsedOffset) {
                (collapsedOffset - top) / (parentHeight - collapsedOffset).toFloat()
            } else {
                (collapsedOffset - top) / (collapsedOffset - effectiveExpandedOffset).toFloat()
            }
            callbacks.forEach {
                it.onSlide(slideOffset)
            }
        }
    }

    /**
     * An override wins; otherwise the expanded top is fitToContentsOffset in fitToContents mode
     * and 0 when that mode is off.
     */
    val effectiveExpandedOffset get() = if (expandedOffsetOverride != 0) expandedOffsetOverride else if (fitToContents) fitToContentsOffset else 0

    /**
     * Uses the same formula as dispatchOnSlide on the live top; without a view it returns 1 for
     * expanded and 0 for any other state.
     */
    val slideOffset get(): Float {
        if (viewRef != null) {
            val sheet = viewRef!!.get()
            if (sheet != null) {
                val collapsedOffset = collapsedOffset
                return (if (sheet.top > collapsedOffset) {
                    (collapsedOffset - sheet.top) / (parentHeight - collapsedOffset).toFloat()
                } else {
                    (collapsedOffset - sheet.top) / (collapsedOffset - effectiveExpandedOffset).toFloat()
                })
            }
        }
        return if (state == STATE_EXPANDED) 1f else 0f
    }

    /**
     * Recomputes collapsedOffset only after the first layout; turning the mode on relabels a half
     * expanded sheet as expanded without moving it.
     */
    fun setFitToContents(fitToContents: Boolean) {
        if (this.fitToContents != fitToContents) {
            this.fitToContents = fitToContents
            // If sheet is already laid out, recalculate the collapsed offset based on new setting.
            // Otherwise, let onLayoutChild handle this later.
            if (viewRef != null) {
                collapsedOffset = if (fitToContents) {
                    max(parentHeight - expandedOffset, fitToContentsOffset)
                } else {
                    parentHeight - expandedOffset
                }
            }
            setStateInternal(if (this.fitToContents && state == STATE_HALF_EXPANDED) STATE_EXPANDED else state)
        }
    }

    /**
     * Turning hiding off while hidden animates the sheet back to collapsed.
     */
    fun setHideable(hideable: Boolean) {
        if (this.hideable != hideable) {
            this.hideable = hideable
            if (!hideable && state == STATE_HIDDEN) {
                setState(STATE_COLLAPSED)
            }
        }
    }

    /**
     * The value -1 selects auto height; any other value turns auto off. A layout is requested only
     * in the collapsed or hidden state so that onLayoutChild recomputes the offsets.
     */
    fun setPeekHeight(peekHeight: Int) {
        if (peekHeight == -1) {
            if (peekHeightAuto) {
                return
            }
            peekHeightAuto = true
        } else {
            if (peekHeightAuto || this.peekHeight != peekHeight) {
                peekHeightAuto = false
                this.peekHeight = peekHeight.coerceAtLeast(0)
                collapsedOffset = parentHeight - peekHeight
            } else {
                return
            }
        }
        if (state == STATE_COLLAPSED || state == STATE_HIDDEN) {
            viewRef?.get()?.requestLayout()
        }
    }

    /**
     * Maps a 0 to 1 fraction linearly between collapsed and expanded; any running settle is
     * cancelled first. Example: collapsed 1200, expanded 200 and 0.25 give a top of 950, reached
     * by offsetting by the difference from the current top.
     */
    fun slideTo(slideOffset: Float) {
        viewRef?.get()?.let {
            if (state == STATE_SETTLING && this::dragHelper.isInitialized) {
                dragHelper.cancel()
            }
            val y: Int = ((collapsedOffset - (collapsedOffset - effectiveExpandedOffset) * slideOffset.coerceIn(0f, 1f)).toInt() - it.top)
            it.offsetTopAndBottom(y)
            setStateInternal(STATE_DRAGGING)
            dispatchOnSlide(it.top)
        }
    }

    /**
     * Before layout, only stable states are stored (hidden only when hideable) and other values
     * are ignored. After layout the move is posted if a parent layout is pending, so that it uses
     * fresh offsets.
     */
    fun setState(state: Int) {
        if (state == this.state) {
            return
        }
        val viewRef = viewRef
        if (viewRef == null) {
            // The view has not been laid out yet; onLayoutChild() applies the stored state later.
            if (state == STATE_COLLAPSED || state == STATE_EXPANDED || state == STATE_HALF_EXPANDED || hideable && state == STATE_HIDDEN) {
                this.state = state
            }
            return
        }
        val child = viewRef.get() ?: return
        if (child.parent != null && child.parent.isLayoutRequested && child.isAttachedToWindow()) {
            child.post {
                settleToState(child, state)
            }
        } else {
            settleToState(child, state)
        }
    }

    /**
     * The field always changes, but callbacks run only while the sheet view is still alive;
     * repeating the same state notifies nobody.
     */
    fun setStateInternal(value: Int) {
        if (state == value) {
            return
        }
        state = value
        val bottomSheet = viewRef?.get()
        if (bottomSheet != null) {
            callbacks.forEach {
                it.onStateChanged(bottomSheet, value)
            }
        }
    }

    /**
     * yv is in pixels per second and positive downward. A fast fling picks a direction; a slow
     * release picks by position. Example in fitToContents mode: with fitToContentsOffset 200 and
     * snapDistance 150, a top of 320 is 120 away and expands, while a top of 400 collapses.
     */
    fun settleWithVelocity(yv: Float, child: View, isDragging: Boolean) {
        val targetState: Int
        val top: Int = when {
            abs(yv) > minimumFlingVelocity -> {
                if (yv < 0) {
                    // Scrolling up
                    if (fitToContents) {
                        targetState = STATE_EXPANDED
                        fitToContentsOffset
                    } else {
                        val currentTop = child.top
                        if (currentTop > halfExpandedOffset) {
                            targetState = STATE_HALF_EXPANDED
                            halfExpandedOffset
                        } else {
                            targetState = STATE_EXPANDED
                            effectiveExpandedOffset
                        }
                    }
                } else if (hideable && shouldHide(child, yv)) {
                    targetState = STATE_HIDDEN
                    parentHeight
                } else {
                    targetState = STATE_COLLAPSED
                    collapsedOffset
                }
            }
            // A slow release can still hide the sheet if it has been dragged far enough below
            // collapsed.
            hideable && shouldHide(child, yv) -> {
                targetState = STATE_HIDDEN
                parentHeight
            }
            else -> {
                val currentTop = child.top
                if (fitToContents) {
                    if (abs(currentTop - fitToContentsOffset) < snapDistance) {
                        targetState = STATE_EXPANDED
                        fitToContentsOffset
                    } else {
                        targetState = STATE_COLLAPSED
                        collapsedOffset
                    }
                } else {
                    if (currentTop < halfExpandedOffset) {
                        // Compares the top's distance from 0 with its distance from collapsed.
                        // Example: half 960, collapsed 1500, top 600 gives 600 < 900, so the sheet
                        // expands.
                        if (currentTop < abs(currentTop - collapsedOffset)) {
                            targetState = STATE_EXPANDED
                            effectiveExpandedOffset
                        } else {
                            targetState = STATE_HALF_EXPANDED
                            halfExpandedOffset
                        }
                    } else {
                        if (abs(currentTop - halfExpandedOffset) < abs(currentTop - collapsedOffset)) {
                            targetState = STATE_HALF_EXPANDED
                            halfExpandedOffset
                        } else {
                            targetState = STATE_COLLAPSED
                            collapsedOffset
                        }
                    }
                }
            }
        }
        val startedSettling: Boolean
        // Nested scrolls slide the view directly; drag releases use settleCapturedViewAt, which
        // needs the view the helper captured.
        if (isDragging) {
            startedSettling =
                dragHelper.smoothSlideViewTo(child, child.left, top)
        } else {
            startedSettling = dragHelper.settleCapturedViewAt(child.left, top)
        }
        // If motion started, the sheet reports STATE_SETTLING and a runnable carrying the final
        // state is posted; otherwise the target state is applied at once.
        if (startedSettling) {
            setStateInternal(STATE_SETTLING)
            child.postOnAnimation(DeferredTaskRunnable(this, child, targetState, STATE_SETTLING))
        } else {
            setStateInternal(targetState)
        }
    }

    /**
     * Projects the top 0.1 s ahead and hides when the projection is more than half a peek height
     * from collapsed. Example: collapsed 1500, peek 400, top 1550 and yv 2000 give 1750, and 250 /
     * 400 = 0.625, so the sheet hides. A sheet above collapsed never hides unless skipCollapsed is
     * set.
     */
    private fun shouldHide(child: View, yv: Float): Boolean {
        if (skipCollapsed) {
            return true
        }
        if (child.top < collapsedOffset) {
            return false
        }
        val newTop = child.top + yv * 0.1f
        val settleDistance = abs(newTop - collapsedOffset) / peekHeight.toFloat()
        return settleDistance > 0.5f
    }

    /**
     * Maps a stable state to its top. Half expanded becomes expanded when it would sit at or above
     * the content top. Hidden without hideable, and also dragging or settling, throw
     * IllegalArgumentException.
     */
    fun settleToState(child: View, state: Int) {
        var top: Int
        val targetState: Int
        if (state == STATE_COLLAPSED) {
            top = collapsedOffset
            targetState = state
        } else if (state == STATE_EXPANDED) {
            top = effectiveExpandedOffset
            targetState = state
        } else if (state == STATE_HALF_EXPANDED) {
            top = halfExpandedOffset
            if (fitToContents && top <= fitToContentsOffset) {
                // Skip to the expanded state if we would scroll past the height of the contents.
                top = fitToContentsOffset
                targetState = STATE_EXPANDED
            } else {
                targetState = state
            }
        } else if (state == STATE_HIDDEN && hideable) {
            top = parentHeight
            targetState = state
        } else {
            throw IllegalArgumentException("Invalid state: $state")
        }
        // Jumps straight to the target with one slide dispatch and no settling state.
        if (immediateSettle) {
            child.offsetTopAndBottom(top - child.top)
            setStateInternal(targetState)
            dispatchOnSlide(top)
            return
        }
        val startedSettling = dragHelper.smoothSlideViewTo(child, child.left, top)
        if (startedSettling) {
            setStateInternal(STATE_SETTLING)
            child.postOnAnimation(DeferredTaskRunnable(this, child, targetState, STATE_SETTLING))
        } else {
            setStateInternal(targetState)
        }
    }

    /**
     * These values are written into saved state, so changing them changes how earlier saved states
     * are restored.
     */
    companion object {
        const val STATE_DRAGGING = 1
        const val STATE_SETTLING = 2
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        const val STATE_HIDDEN = 5
        const val STATE_HALF_EXPANDED = 6
    }

}
