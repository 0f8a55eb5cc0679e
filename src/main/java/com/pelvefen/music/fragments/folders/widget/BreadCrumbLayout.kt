/*
 * A horizontally scrolling row of breadcrumbs built from BreadCrumbData. setData reuses, inflates
 * or removes crumb views to match the paths, marks the selected crumb activated so it gets the
 * full text colour, and wires each crumb's click to report its path to listener. Scrolling to the
 * selected crumb waits for layout: requestLayout raises layoutRequested, scrollToSelected defers
 * by setting pendingScroll, and onLayout clears the flag and runs the deferred scroll. The first
 * scroll, or any scroll while the view is hidden, jumps; later ones animate.
 */
package com.pelvefen.music.fragments.folders.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvefen.music.R
import unnamed.BreadCrumbData
import unnamed.BreadCrumbListener
import unnamed.Interpolators
import unnamed.hide
import androidx.core.graphics.ColorUtils
import kotlin.math.min

class BreadCrumbLayout(
    context: Context, attrs: AttributeSet
) : HorizontalScrollView(context, attrs, 0, 0) {

    private var data: BreadCrumbData? = null
    /**
     * Fallback height that onMeasure forces when the parent gives no exact height.
     */
    var mTabLayoutHeight = resources.getDimensionPixelSize(R.dimen.ao_)// default height
    private val layout = LinearLayout(context)
    /**
     * Set when a scroll is requested while layout is pending; consumed in onLayout.
     */
    private var pendingScroll = false
    /**
     * True between requestLayout and the next onLayout, while child positions are not yet valid.
     */
    private var layoutRequested = true
    private val tabColors: ColorStateList

    init {
        var textColor = Color.BLACK
        // If the theme lacks textColorPrimary, getColor returns its default 0; BLACK is kept only
        // if getColor throws.
        val a = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary))
        try {
            textColor = a.getColor(0, 0)
        } catch (e: Exception) {
        } finally {
            // The TypedArray is recycled in finally, whether or not reading the colour failed.
            a.recycle()
        }
        // Tame the scrollbar
        isHorizontalScrollBarEnabled = false
        // Activated crumbs use the full text colour; all other crumbs use the same colour at alpha
        // 125 of 255.
        tabColors = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_activated), intArrayOf()
            ), intArrayOf(textColor, ColorUtils.setAlphaComponent(textColor, 125))
        )
        // The scroll view's own padding moves onto the inner row and is then cleared, so crumbs
        // scroll through the padded area instead of being clipped at it.
        layout.setPaddingRelative(
            paddingStart, paddingTop, paddingEnd, paddingBottom
        )
        setPaddingRelative(0, 0, 0, 0)
        layout.orientation = LinearLayout.HORIZONTAL
        // The inner row is the scroll view's only child; it wraps its width so it can grow past
        // the viewport.
        addView(
            layout, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    private var isFirstScroll = true
    private fun scrollToSelected() {
        // Child positions are stale until layout finishes, so the scroll is queued instead.
        if (layoutRequested) {
            pendingScroll = true
            return // we'll scroll once layouting is finished
        }

        // Requires data to be set and selectedIndex to be a valid child index.
        val selectedView = layout.getChildAt(data!!.selectedIndex)
        val padding = layout.paddingStart
        val x =
            if (layoutDirection == LAYOUT_DIRECTION_LTR) selectedView.left - padding else selectedView.right - width + padding
        if (isFirstScroll || !isShown) {
            // immediate scroll if this is the first time we're being scrolled or we're not shown
            isFirstScroll = false
            scrollTo(x, 0)
        } else {
            // Animates scrollX to the target over 300 ms with the standard interpolator.
            ObjectAnimator.ofInt(
                this, "scrollX",*intArrayOf(x)
            ).apply {
                interpolator = Interpolators.standard
                duration = 300
                start()
            }
        }
    }

    val animator: ObjectAnimator? = null

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Cleared before the pending scroll runs, so scrollToSelected does not defer again.
        layoutRequested = false
        if (pendingScroll) {
            scrollToSelected()
            pendingScroll = false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        // With AT_MOST or UNSPECIFIED the height becomes EXACTLY mTabLayoutHeight, capped by the
        // AT_MOST size; if mTabLayoutHeight were 48 and the limit 40, the row measures 40. An
        // EXACTLY spec passes through unchanged.
        if (modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.UNSPECIFIED) {
            var tabHeight = mTabLayoutHeight
            if (modeHeight == MeasureSpec.AT_MOST) {
                tabHeight = min(tabHeight, MeasureSpec.getSize(heightMeasureSpec))
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(tabHeight, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun requestLayout() {
        // Any layout request, from this view or its children, marks positions as stale for
        // scrollToSelected.
        layoutRequested = true
        super.requestLayout()
    }

    fun setData(data: BreadCrumbData?) {
        // Null and equal data are ignored, so nothing is rebound or scrolled.
        if (data == null || this.data == data) return
        this.data = data

        while (data.paths.size < layout.childCount) {
            // Surplus crumb views are removed from the front of the row.
            layout.removeViewAt(0)
        }

        while (layout.childCount < this.data!!.paths.size) {
            // New crumb views are inflated without attaching, given the shared tab colours, tagged
            // with their holder and inserted at the front.
            val v = LayoutInflater.from(layout.context).inflate(R.layout.d1, layout, false)
            val holder = ViewHolder(v)
            holder.title.setTextColor(tabColors)
            holder.arrow.imageTintList = tabColors
            v.tag = holder
            layout.addView(v, 0)
        }

        // Every child is rebound after resizing, so reused views take the new paths and names by
        // index; names must have at least as many entries as paths.
        val max = data.paths.size - 1

        for (i in 0..max) {
            val view = layout.getChildAt(i)
            val holder = view.tag as ViewHolder
            val arrow = holder.arrow
            val root = holder.root
            root.isActivated = i == this.data!!.selectedIndex
            val path = this.data!!.paths[i]
            // A fresh listener is attached on each bind, carrying this crumb's index and path.
            root.setOnClickListener(CrumbClickListener(i, path))
            val name = this.data!!.names[i]
            holder.title.text = name
            // Every crumb except the last shows its separator arrow.
            if (i != max) {
                arrow.visibility = VISIBLE
            } else {
                arrow.hide()
            }
        }
        scrollToSelected()
    }

    var listener: BreadCrumbListener? = null

    private class ViewHolder internal constructor(itemView: View) {
        var title: TextView = itemView.findViewById(R.id.d2)
        var arrow: ImageView = itemView.findViewById(R.id.d3)
        var root: View = itemView.findViewById(R.id.d0)
    }

    private inner class CrumbClickListener internal constructor(
        private val index: Int, private val path: String
    ) : OnClickListener {

        /**
         * Does nothing when no listener is set; otherwise it reports the crumb's path, the last
         * crumb included.
         */
        override fun onClick(v: View?) {
            if (listener != null) {
                if (index == data!!.paths.size - 1) {
                    listener!!.onCrumbSelection(path)
                    return
                }
                listener!!.onCrumbSelection(path)
            }
        }
    }
}
