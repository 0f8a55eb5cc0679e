/*
 * Implements a CoordinatorLayout that draws a ColorDrawable divider along the inner edge of a
 * navigation bar on the left or right, taken from the latest window insets. The bounds are
 * recomputed whenever insets, size or divider size change. Drawing is switched off whenever the
 * bounds end up empty.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.WindowInsets

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.pelvefen.music.R

import unnamed.DispatchProvider

class NavigationBarContentFrameLayout(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout(context, attrs, 0) {

    private var dividerSize: Int = 0

    /**
     * The drawable is created lazily by the DispatchProvider on first access.
     */
    private val dividerLazy: Lazy<ColorDrawable> = lazy(DispatchProvider(21, this)) as Lazy<ColorDrawable>
    private val dividerDrawable: ColorDrawable
        get() = dividerLazy.value as ColorDrawable

    private var windowInsets: WindowInsets? = null

    /**
     * The colour is always stored, but it is pushed to the drawable only while the drawable has
     * non-empty bounds.
     */
    var navigationBarDividerColor: Int = ZERO
        set(value) {
            field = value
            if (!this@NavigationBarContentFrameLayout.dividerDrawable.bounds
                    .isEmpty()
            ) this@NavigationBarContentFrameLayout.dividerDrawable.setColor(value)
        }

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.NavigationBarAttrs,
            ZERO,
            R.style.pi
        )
        this.navigationBarDividerColor = a.getColor(R.styleable.NavigationBarAttrs_navigationBarDividerColor, ZERO)
        // Setting the size also recomputes the bounds from whatever insets are known, which is
        // none during construction.
        setNavigationBarDividerSize(a.getDimensionPixelSize(R.styleable.NavigationBarAttrs_navigationBarDividerSize, ZERO))
        a.recycle()
    }

    private fun setNavigationBarDividerSize(size: Int) {
        dividerSize = size
        updateDividerBounds()
    }

    /**
     * Only one inset is used, checked in a fixed order: bottom, then left, then right. For
     * example, a left inset of 48 with a divider size of 2 and getLeft() 0 gives a strip from x=48
     * to x=50 over the view's full height.
     */
    private fun updateDividerBounds() {
        val divider = dividerDrawable
        val insets = windowInsets
        val bottom = insets?.systemWindowInsetBottom ?: 0
        val left = insets?.systemWindowInsetLeft ?: 0
        val right = insets?.systemWindowInsetRight ?: 0
        when {
            // Nav bar at the bottom: no divider.
            bottom > 0 -> {
                divider.setBounds(0, 0, 0, 0)
            }

            // Nav bar on the left: vertical divider on the right edge of that bar.
            left > 0 -> {
                val startX = getLeft() + left
                divider.setBounds(startX, getTop(), startX + this.dividerSize, getBottom())
            }

            // Nav bar on the right: vertical divider on the left edge of that bar.
            right > 0 -> {
                val endX = getRight() - right
                divider.setBounds(endX - this.dividerSize, getTop(), endX, getBottom())
            }


            else -> {
                divider.setBounds(0, 0, 0, 0)
            }
        }
        // This lets the view skip drawing when there is no divider to show.
        setWillNotDraw(divider.bounds.isEmpty())
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val divider = dividerDrawable
        if (!divider.bounds.isEmpty()) divider.draw(canvas)
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        this.windowInsets = insets
        updateDividerBounds()
        // The insets are returned unchanged after being recorded.
        return insets
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateDividerBounds()
    }

    val dividerBounds: Rect
        get() = dividerDrawable.bounds

    companion object {
        const val ZERO: Int = 0
    }
}
