/*
 * An AppBarLayout whose background blends from the theme's colorBackground to a surface colour
 * with an elevation overlay as scrollOffset grows. It replaces the built-in lift-on-scroll and
 * outline shadow. When attached, it finds a scroll target in its parent and registers a
 * RecyclerView or NestedScrollView listener that is given this view. Those listener references are
 * kept so detach can remove them. scrollOffset survives recreation through the nested SavedState.
 */
package com.pelvefen.music.widget

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.pelvefen.music.R
import unnamed.BackgroundScrollListener
import androidx.core.graphics.ColorUtils
import com.google.android.material.elevation.ElevationOverlayProvider
import unnamed.OffsetListener
import unnamed.RecyclerScrollListener
import android.os.Parcel
import com.google.android.material.animation.AnimationUtils

class OtoAppBarLayout(context: Context, attrs: AttributeSet) :
    AppBarLayout(context, attrs, 0) {

    val colorBackground: Int
    val liftedColor: Int
    /**
     * Kept so the NestedScrollView listener can be removed on detach.
     */
    var scrollListener: BackgroundScrollListener? = null
    /**
     * Drives the background blend in updateBackgroundColor and is saved and restored with the view
     * state.
     */
    var scrollOffset = 0
    /**
     * The target and listener are stored in pairs, so detach removes the listener from the same
     * RecyclerView it was added to.
     */
    private var recyclerTarget: RecyclerView? = null
    private var recyclerListener: RecyclerView.OnScrollListener? = null

    companion object { const val ZERO = 0 }

    init {
        val ta = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground))
        // Falls back to black if the theme attribute cannot be read as a colour.
        colorBackground = try { ta.getColor(0, Color.BLACK) } catch (_: Exception) { Color.BLACK }
        ta.recycle()

        val taSurface = context.theme.obtainStyledAttributes(intArrayOf(R.attr.i4))
        val surfaceColor = try { taSurface.getColor(0, Color.BLACK) } catch (_: Exception) { Color.BLACK }
        taSurface.recycle()
        val ovl = context.resources.getDimension(R.dimen.ad6)
        // compositeOverlayIfNeeded may return surfaceColor unchanged when the theme does not call
        // for an elevation overlay.
        liftedColor = ElevationOverlayProvider(context).compositeOverlayIfNeeded(surfaceColor, ovl)

        // Turning off the built-in lift and the outline shadow leaves the colour blend as the only
        // raised-state cue.
        isLiftOnScroll = false
        outlineProvider = null
        updateBackgroundColor()
        addOnOffsetChangedListener(OffsetListener())
    }

    // Blends from the background color to the lifted color over the first third of the height.
    fun updateBackgroundColor() {
        // The height check avoids dividing by zero before layout; with height 150 a third is 50,
        // so scrollOffset 25 gives progress 0.5.
        val progress = if (height == 0) 0f else scrollOffset / (height.toFloat() / 3)
        // With both ranges 0..1, lerp clamps the progress, so offset 100 at a 50px third yields t
        // = 1 rather than 2.
        val t = AnimationUtils.lerp(ZERO.toFloat(), 1f, ZERO.toFloat(), 1f, progress)
        setBackgroundColor(ColorUtils.blendARGB(colorBackground, liftedColor, t))
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Falls back to R.id.list when no lift-on-scroll target id is set.
        val targetId = liftOnScrollTargetViewId.takeIf { it != View.NO_ID } ?: R.id.list
        // The parent must be a ViewGroup; targets that are neither a RecyclerView nor a
        // NestedScrollView get no listener.
        val targetView = (parent as ViewGroup).findViewById<View>(targetId)
        when (targetView) {
            is RecyclerView -> {
                val listener = RecyclerScrollListener(2, this)
                recyclerTarget = targetView
                recyclerListener = listener
                targetView.addOnScrollListener(listener)
            }
            is NestedScrollView -> {
                val listener = BackgroundScrollListener(this, targetView)
                scrollListener = listener
                targetView.viewTreeObserver.addOnScrollChangedListener(listener)
            }
        }
    }

    public override fun onDetachedFromWindow() {
        // Both the NestedScrollView listener and the RecyclerView listener are removed here.
        scrollListener?.let { viewTreeObserver.removeOnScrollChangedListener(it) }
        scrollListener = null
        // Clearing the references keeps the detached bar from holding on to the list and its
        // listener.
        recyclerListener?.let { recyclerTarget?.removeOnScrollListener(it) }
        recyclerListener = null
        recyclerTarget = null
        super.onDetachedFromWindow()
    }

    public override fun onRestoreInstanceState(state: Parcelable?) {
        // States from other classes are passed through unchanged.
        if (state == null || state !is SavedState) {
            super.onRestoreInstanceState(state)
        } else {
            super.onRestoreInstanceState(state.superState)
            scrollOffset = state.offset
        }
    }

    public override fun onSaveInstanceState(): Parcelable? {
        // Bundle.EMPTY stands in when the superclass returns no state, because the SavedState
        // constructor requires a non-null Parcelable.
        return SavedState.CREATOR.run { super.onSaveInstanceState() ?: Bundle.EMPTY }
            .let { SavedState(it).apply { offset = scrollOffset } }
    }

    /** The app bar's state with the scroll offset its colour follows. */
    class SavedState : unnamed.SavedState {
        var offset = 0

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            // Read after the superclass has consumed its part, in the same order writeToParcel
            // uses.
            offset = source.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(offset)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(source: Parcel, loader: ClassLoader?) = SavedState(source, loader)
                override fun createFromParcel(source: Parcel) = SavedState(source, null)
                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }
}
