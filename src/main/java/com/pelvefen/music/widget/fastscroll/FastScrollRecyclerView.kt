/*
 * A RecyclerView that draws a draggable fast-scroll thumb and a text popup in its overlay, and
 * converts between thumb offset and list scroll position in both directions. layoutFastScroll
 * turns the first visible child's position into thumbPosition and then lays out the thumb and
 * popup. handleTouchEvent turns drags into moveThumbTo calls, which scroll the layout manager.
 * Both directions estimate content height as the row count times one measured row height plus
 * padding. The flags isThumbVisible, isPopupVisible and isDraggingThumb are shared by the show and
 * hide animations, and hideRunnable runs 1500 ms after scrolling or dragging stops. Nothing
 * appears until setFastScrollSupported(true) attaches the overlay views, the item decoration and
 * the touch listener.
 */
package com.pelvefen.music.widget.fastscroll

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.pelvefen.music.R
import kotlin.math.abs
import kotlin.math.roundToInt
import unnamed.ArrowConfig
import com.google.android.material.elevation.ElevationOverlayProvider as ColorResolver
import com.google.android.material.shape.AbsoluteCornerSize as CornerSize
import com.google.android.material.shape.RoundedCornerTreatment as DefaultCornerTreatment
import com.google.android.material.shape.EdgeTreatment
import unnamed.FastScrollAdapter
import unnamed.FastScrollItemDecoration
import unnamed.FastScrollItemTouchListener
import unnamed.FastScrollListener
import unnamed.Interpolators
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import unnamed.ViewHelpers
import unnamed.isTouchInside

class FastScrollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
	/**
	 * Top of the thumb in pixels, measured from paddingRect.top. It is written by layoutFastScroll
	 * and read as the starting point of a drag.
	 */
	private var thumbPosition = 0
	private var isThumbVisible = false
	private var isPopupVisible = false
	private var initialTouchX = 0f
	private var initialTouchY = 0f
	/**
	 * Y of the previous event seen by handleTouchEvent, so a drag picked up after the slop can
	 * continue from where the finger already was.
	 */
	private var lastY = 0f
	/**
	 * The drag target is dragStartOffset plus the finger's movement since lastDragY.
	 */
	private var lastDragY = 0f
	private var dragStartOffset = 0
	private var isFastScrollEnabled = false
	private var isDraggingThumb = false

	/**
	 * The drawable fixes the thumb's size: thumbWidth and thumbHeight are its intrinsic
	 * dimensions.
	 */
	private val thumbForegroundLazy = lazy {
		context.getDrawable(R.drawable.fastscroll_thumb)!!
	}
	private val thumbViewLazy = lazy {
		createThumbView(context, this)
	}
	private val thumbWidthLazy = lazy {
		thumbForeground.intrinsicWidth
	}
	private val thumbHeightLazy = lazy {
		thumbForeground.intrinsicHeight
	}
	/**
	 * Thumb track bounds: the view padding with headerHeightPx added to the top. Only setPadding
	 * fills it, so it stays all zeros until that is called.
	 */
	private val paddingRect = Rect(0, 0, 0, 0)

	// Hides the thumb once the list is idle and the thumb is not being dragged.
	private val hideRunnable = Runnable {
		// The drag check keeps a pending hide from fading the thumb while the user holds it.
		if (!isDraggingThumb && isThumbVisible) {
			isThumbVisible = false
			thumbView.animate()
				.alpha(0f)
				.translationX(translationXForAnimation)
				.setDuration(200)
				.setInterpolator(hideInterpolator)
				.start()
		}
	}
	private val popupViewLazy = lazy {
		ArrowConfig(context)
	}
	private val touchMargin = context.resources.getDimensionPixelSize(R.dimen.w8)
	private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
	/**
	 * Starts at 48 dp converted to pixels and is added to paddingRect.top in setPadding.
	 */
	private var headerHeightPx = ViewHelpers.dpToPixels(48f, context).roundToInt()
	/**
	 * Scratch rect shared by itemHeight and layoutFastScroll, so no Rect is allocated per call.
	 */
	private val itemRect = Rect()
	private val fastScrollItemDecorationLazy = lazy {
		FastScrollItemDecoration(this)
	}
	private val fastScrollItemTouchListenerLazy = lazy {
		FastScrollItemTouchListener(this)
	}
	private val isRtl: Boolean
		get() = layoutDirection == View.LAYOUT_DIRECTION_RTL

	private val thumbForeground: Drawable
		get() {
			return thumbForegroundLazy.value
		}

	private val thumbView: MaterialCardView
		get() {
			return thumbViewLazy.value
		}

	private val thumbWidth: Int
		get() {
			return thumbWidthLazy.value
		}

	private val thumbHeight: Int
		get() {
			return thumbHeightLazy.value
		}

	private val popupView: ArrowConfig
		get() {
			return popupViewLazy.value
		}

	private val fastScrollItemDecoration: FastScrollItemDecoration
		get() {
			return fastScrollItemDecorationLazy.value
		}

	private val fastScrollItemTouchListener: FastScrollItemTouchListener
		get() {
			return fastScrollItemTouchListenerLazy.value
		}

	private val itemCount: Int
		get() {
			// Counts rows, not items. For a grid, (n - 1) / spanCount + 1 rounds up, so 10 items
			// with 3 spans give 9 / 3 + 1 = 4 rows.
			return when (val layoutManager = layoutManager) {
				is GridLayoutManager -> {
					(layoutManager.itemCount - 1) / layoutManager.spanCount + 1
				}
				is LinearLayoutManager -> {
					layoutManager.itemCount
				}
				else -> {
					0
				}
			}
		}

	private val scrollRange: Int
		get() {
			val itemCount = itemCount
			if (itemCount == 0) {
				return 0
			}
			// Assumes every row has the same height. For example, 20 rows of 60 px with 16 px top
			// and bottom padding give 1232.
			val height = itemHeight
			return if (height == 0) 0 else (itemCount * height) + paddingTop + paddingBottom
		}

	private val itemHeight: Int
		get() {
			if (childCount == 0) {
				return 0
			}
			// Measures the child at index 1 including decorations and margins. With exactly one
			// child this getter yields 0.
			val child = getChildAt(1)
			return if (child != null) {
				itemRect.apply {
					layoutManager?.getDecoratedBoundsWithMargins(child, this)
				}.height()
			} else {
				0
			}
		}

	/**
	 * How far the content can scroll. It is negative when the content is shorter than the view.
	 */
	private val scrollOffsetRange: Int
		get() {
			return scrollRange - height
		}

	/**
	 * Length of the track the thumb's top can travel.
	 */
	private val thumbOffsetRange: Int
		get() {
			return height - paddingRect.top - paddingRect.bottom - thumbHeight
		}

	private val translationXForAnimation: Float
		get() {
			// The distance the thumb and popup slide toward the edge when they hide.
			return if (isRtl) {
				(thumbWidth * -1).toFloat()
			} else {
				thumbWidth.toFloat()
			}
		}

	/**
	 * Acts only when the state changes. Starting a drag cancels any pending hide and shows the
	 * thumb and popup; ending one schedules the thumb hide and fades the popup at once.
	 */
	private fun setDragging(dragging: Boolean) {
		if (isDraggingThumb != dragging) {
			isDraggingThumb = dragging
			if (dragging) {
				// Keeps an enclosing scrolling parent from taking over the gesture mid-drag.
				parent.requestDisallowInterceptTouchEvent(true)
			}
			thumbView.isPressed = dragging
			if (isDraggingThumb) {
				removeCallbacks(hideRunnable)
				if (!isThumbVisible) {
					isThumbVisible = true
					thumbView.animate()
						.alpha(1f)
						.setDuration(200)
						.translationX(0f)
						.setInterpolator(showInterpolator)
						.start()
				}
				if (!isPopupVisible) {
					isPopupVisible = true
					popupView.animate()
						.alpha(1f)
						.setDuration(200)
						.translationX(0f)
						.setInterpolator(showInterpolator)
						.start()
				}
			} else {
				removeCallbacks(hideRunnable)
				postDelayed(hideRunnable, 1500)
				if (isPopupVisible) {
					isPopupVisible = false
					popupView.animate()
						.alpha(0f)
						.translationX(translationXForAnimation)
						.setDuration(200)
						.setInterpolator(hideInterpolator)
						.start()
				}
			}
		}
	}

	override fun onScrolled(dx: Int, dy: Int) {
		// Any real scroll shows the thumb and restarts the 1500 ms hide timer.
		if (dx == 0 && dy == 0) {
			return
		}
		if (!isThumbVisible) {
			isThumbVisible = true
			thumbView.animate()
				.alpha(1f)
				.setDuration(200)
				.translationX(0f)
				.setInterpolator(showInterpolator)
				.start()
		}
		removeCallbacks(hideRunnable)
		postDelayed(hideRunnable, 1500)
	}

	/**
	 * Scrolls the RecyclerView so that the thumb ends up at the given Y offset.
	 */
	fun moveThumbTo(thumbOffset: Int) {
		// Returns early so the division below never divides by zero.
		if (thumbOffsetRange == 0) {
			return
		}
		// Clamps the target to 0..thumbOffsetRange.
		val nonNegativeOffset = if (thumbOffset < 0) 0 else thumbOffset
		val trackedThumbOffset =
			if (nonNegativeOffset > thumbOffsetRange) thumbOffsetRange else nonNegativeOffset
		// Maps the thumb offset proportionally onto the scroll range, with Long math to avoid
		// overflow. For example, a thumb at 300 of 600 with a 2000 px range gives 1000, minus
		// paddingTop.
		val currScrollOffset =
			((scrollOffsetRange.toLong() * trackedThumbOffset / thumbOffsetRange).toInt()) -
			paddingTop
		if (childCount == 0) {
			return
		}
		// Stops any fling so it cannot override the jump below.
		stopScroll()
		val resolvedOffset = currScrollOffset - paddingTop
		val itemHeight = itemHeight
		if (itemHeight == 0) {
			return
		}
		// Splits the offset into a whole row and a remainder. With resolvedOffset 1000 and rows of
		// 60 px, row 16 starts at 960, so the offset is 960 - 1000 - paddingTop; with zero padding
		// that is -40, which puts the row 40 px above the top.
		val maybeItemIndex = resolvedOffset / itemHeight
		val itemIndex = if (maybeItemIndex > 0) {
			maybeItemIndex
		} else {
			0
		}
		val scrollOffset = (itemIndex * itemHeight) - resolvedOffset - paddingTop
		when (val layoutManager = layoutManager) {
			is GridLayoutManager -> {
				// Multiplying the row index by spanCount gives the adapter position of the row's
				// first item.
				layoutManager.apply {
					// scroll in row height, not item height
					scrollToPositionWithOffset(itemIndex * spanCount, scrollOffset)
				}
			}
			is LinearLayoutManager -> {
				layoutManager.apply {
					// scroll in item height
					scrollToPositionWithOffset(itemIndex, scrollOffset)
				}
			}
		}
	}

	/**
	 * Configures the RecyclerView for fast scrolling.
	 *
	 * @param supported `true` to enable fast scrolling, `false` to disable fast scrolling
	 */
	fun setFastScrollSupported(supported: Boolean) {
		// The change check keeps the views, decoration and listener from being added or removed
		// twice.
		if (isFastScrollEnabled != supported) {
			isFastScrollEnabled = supported
			if (supported) {
				// The overlay draws the thumb and popup above the children without them being laid
				// out as list items.
				overlay.add(thumbView)
				overlay.add(popupView)
				addItemDecoration(fastScrollItemDecoration)
				addOnItemTouchListener(fastScrollItemTouchListener)
			} else {
				overlay.remove(thumbView)
				overlay.remove(popupView)
				removeItemDecoration(fastScrollItemDecoration)
				removeOnItemTouchListener(fastScrollItemTouchListener)
			}
		}
	}

	companion object {
		private val showInterpolator = Interpolators.ENTER
		private val hideInterpolator = Interpolators.EXIT

		/** Runs the idle hide of the thumb now (MultiTaskRunnable case 8). */
		@JvmStatic
		fun fadeOutScrollbar(view: FastScrollRecyclerView) {
			view.hideRunnable.run()
		}

		/**
		 * Builds the thumb as a card that starts fully transparent. Only its two left corners are
		 * rounded, each with half the drawable's height as radius, and its fill color comes from a
		 * theme attribute, falls back to black, and is blended for the elevation by
		 * compositeOverlayIfNeeded.
		 */
		private fun createThumbView(context: Context, view: FastScrollRecyclerView): MaterialCardView {
			return MaterialCardView(
				context,
				null,
			).apply {
				alpha = 0f
				val thumbForegroundHeight = view.thumbForeground.intrinsicHeight
				val cornerRadius = thumbForegroundHeight / 2f
				val shapeModel = ShapeAppearanceModel.builder().apply {
					setTopLeftCorner(DefaultCornerTreatment())
					setTopRightCorner(DefaultCornerTreatment())
					setBottomRightCorner(DefaultCornerTreatment())
					setBottomLeftCorner(DefaultCornerTreatment())
					setTopLeftCornerSize(CornerSize(cornerRadius))
					setTopRightCornerSize(CornerSize(0f))
					setBottomRightCornerSize(CornerSize(0f))
					setBottomLeftCornerSize(CornerSize(cornerRadius))
					setTopEdge(EdgeTreatment())
					setRightEdge(EdgeTreatment())
					setBottomEdge(EdgeTreatment())
					setLeftEdge(EdgeTreatment())
				}
				val shapeDrawable = MaterialShapeDrawable(shapeModel.build())
				val typedArray = context.theme.obtainStyledAttributes(
					intArrayOf(R.attr.a3t)
				)
				val color = try {
					typedArray.getColor(0, Color.BLACK)
				} catch (e: Exception) {
					Color.BLACK
				}
				// The TypedArray is recycled once its color has been read.
				typedArray.recycle()
				val overlayElevation = context.resources.getDimension(R.dimen.ad6)
				val overlay = ColorResolver(context)
					.compositeOverlayIfNeeded(
						color,
						overlayElevation
					)
				shapeDrawable.apply {
					setFillColor(
						ColorStateList.valueOf(
							overlay
						)
					)
				}
				background = shapeDrawable
				foreground = view.thumbForeground
				val zSpace = 10f
				elevation = ViewHelpers.dpToPixels(
					zSpace,
					context
				)
			}
		}

		@JvmStatic
		fun layoutFastScroll(view: FastScrollRecyclerView) {
			val paddingRect = view.paddingRect
			val itemRect = view.itemRect
			// thumbPosition is recomputed only when the content is taller than the view and there
			// are children; otherwise the last value is kept.
			if (view.scrollRange > view.height && view.childCount != 0) {
				view.layoutManager?.getDecoratedBoundsWithMargins(view.getChildAt(0), itemRect)
				val childAt = view.getChildAt(0)
				val index = when (val layoutManager = view.layoutManager) {
					is GridLayoutManager -> {
						layoutManager.getPosition(childAt) / layoutManager.spanCount
					}
					is LinearLayoutManager -> {
						layoutManager.getPosition(childAt)
					}
					else -> {
						0
					}
				}
				// Pixels scrolled so far. For row 5 of 60 px whose top is at -20 with zero
				// padding, the offset is 320; on a 600 px track with a 2000 px range the thumb
				// lands at 600 * 320 / 2000 = 96.
				val scrollOffset = view.paddingTop + index * itemRect.height() - itemRect.top
				view.thumbPosition = (view.thumbOffsetRange * scrollOffset.toLong() / view.scrollOffsetRange).toInt()
			}

			view.thumbView.layoutDirection = view.layoutDirection
			view.popupView.layoutDirection = view.layoutDirection

			// The thumb hugs the right edge in LTR and the left edge in RTL, inset by paddingRect.
			val childLeft = if (view.isRtl) {
				paddingRect.left
			} else {
				view.width - paddingRect.right - view.thumbWidth
			}
			val childTop = paddingRect.top + view.thumbPosition
			view.thumbView.layout(
				childLeft,
				childTop,
				childLeft + view.thumbWidth,
				childTop + view.thumbHeight,
			)

			// The popup label comes from the adapter position of the first visible child. For
			// grids this is an item position, not a row.
			val firstItemVisible =
				if (view.childCount != 0 && view.layoutManager != null) {
					view.layoutManager?.getPosition(view.getChildAt(0)) ?: -1
				} else {
					-1
				}
			val adapter = view.adapter
			var label = ""
			if (firstItemVisible != -1 && (adapter is FastScrollAdapter)) {
				val resolvedLabel = adapter.getPopupText(firstItemVisible)
				if (resolvedLabel != null) {
					view.popupView.visibility = View.VISIBLE
					label = resolvedLabel
				} else {
					view.popupView.visibility = View.INVISIBLE
				}
			} else {
				view.popupView.visibility = View.INVISIBLE
			}

			val popupLayoutParams = view.popupView.layoutParams as FrameLayout.LayoutParams
			// The popup is remeasured only when its text changes. The measure specs take the
			// view's size minus the padding, the thumb width and the popup's margins.
			if (view.popupView.text != label) {
				view.popupView.text = label
				val widthSpec =
					ViewGroup.getChildMeasureSpec(
						View.MeasureSpec.makeMeasureSpec(
							view.width,
							View.MeasureSpec.EXACTLY
						),
						paddingRect.left + paddingRect.right + view.thumbWidth +
								popupLayoutParams.leftMargin + popupLayoutParams.rightMargin, popupLayoutParams.width,
					)
				val heightSpec =
					ViewGroup.getChildMeasureSpec(
						View.MeasureSpec.makeMeasureSpec(
							view.height,
							View.MeasureSpec.EXACTLY
						),
						paddingRect.top + paddingRect.bottom + popupLayoutParams.topMargin +
								popupLayoutParams.bottomMargin, popupLayoutParams.height,
					)
				view.popupView.measure(
					widthSpec,
					heightSpec
				)
			}

			val popupWidth = view.popupView.measuredWidth
			val popupHeight = view.popupView.measuredHeight
			// Places the popup beside the thumb, on the side facing the list.
			val popupLeft = if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
				paddingRect.left + view.thumbWidth + popupLayoutParams.leftMargin
			} else {
				view.width - paddingRect.right - view.thumbWidth - popupLayoutParams.rightMargin - popupWidth
			}
			// Centers the popup on the thumb: a 48 px thumb and a 32 px popup give childTop + 8.
			val popupTop =
				childTop + (view.thumbHeight - popupHeight) / 2
			view.popupView.layout(
				popupLeft,
				popupTop,
				popupLeft + popupWidth,
				popupTop + popupHeight
			)
		}

		@JvmStatic
		fun handleTouchEvent(view: FastScrollRecyclerView, event: MotionEvent): Boolean {
			val touchMargin = view.touchMargin
			val thumbView = view.thumbView
			val x = event.x
			val y = event.y
			when (event.action) {
				// A press on the thumb, including touchMargin, starts a drag right away.
				MotionEvent.ACTION_DOWN -> {
					view.initialTouchX = x
					view.initialTouchY = y
					if (thumbView.isTouchInside(
							x,
							y,
							touchMargin
						)
					) {
						view.lastDragY = y
						view.dragStartOffset = view.thumbPosition
						view.setDragging(true)
					}
				}
				MotionEvent.ACTION_CANCEL -> {
					view.setDragging(false)
				}
				MotionEvent.ACTION_UP -> {
					view.setDragging(false)
				}
				MotionEvent.ACTION_MOVE -> {
					if (!view.isDraggingThumb) {
						// The thumb's own top is passed as y, so this test turns on the initial x.
						if (thumbView.isTouchInside(
								view.initialTouchX,
								thumbView.top.toFloat(),
								touchMargin
							)
						) {
							// A press left of the thumb's center never starts a drag from this
							// branch.
							if (view.initialTouchX < thumbView.left + (view.thumbWidth / 2)) {
								// touch started left of the thumb's center
							} else if (abs(y - view.initialTouchY) > view.touchSlop) {
								// The drag starts only after the vertical movement passes
								// touchSlop.
								if (thumbView.isTouchInside(
										view.initialTouchX,
										view.initialTouchY,
										touchMargin
									)
								) {
									// should avoid jumping
									view.lastDragY = view.lastY
									view.dragStartOffset = view.thumbPosition
								} else {
									// The press started outside the thumb, so the thumb's center
									// jumps under the finger.
									view.lastDragY = y
									view.dragStartOffset =
										(y - view.paddingRect.top - (view.thumbHeight / 2f)).toInt()
									view.moveThumbTo(view.dragStartOffset)
								}
								view.setDragging(true)
							}
						}
					}
					if (view.isDraggingThumb) {
						// Movement since the anchor is added to the start offset, and moveThumbTo
						// clamps the result.
						val diff = y - view.lastDragY
						view.moveThumbTo(view.dragStartOffset + diff.toInt())
					}
				}
			}
			view.lastY = y
			// Returns whether a thumb drag is in progress after this event.
			return view.isDraggingThumb
		}
	}

	fun getListener(): FastScrollListener? = null

	fun setListener(@Suppress("UNUSED_PARAMETER") listener: FastScrollListener?) {
	}

	override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
		super.setPadding(left, top, right, bottom)
		// The top of the thumb track also reserves headerHeightPx.
		paddingRect.set(left, top + headerHeightPx, right, bottom)
	}

	/**
	 * The value is in pixels.
	 */
	fun getHeaderItemHeight(): Int {
		return headerHeightPx
	}

	fun setHeaderItemHeight(value: Int) {
		// Takes dp and stores pixels. paddingRect picks up the new value only on the next
		// setPadding call.
		headerHeightPx = ViewHelpers.dpToPixels(value.toFloat(), context).roundToInt()
	}
}
