/*
 * Attaches a bottom sheet to an activity and drives an overlay and the sheet's top corner rounding
 * from BottomSheetBehavior's state and slide callbacks. All setup runs from the constructor. The
 * sheet starts hidden with the overlay gone, then collapses to its peek height after its first
 * global layout. Sliding above 80 percent flattens the top corners and, with dimming on, removes
 * the top padding. Hiding the sheet, by dragging or through setCollapsed(false), finishes the
 * activity with no transition unless clearActivity ran first.
 */
package com.pelvefen.music.bottomsheet

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelvefen.music.R
import com.pelvefen.music.util.NavigationBarUtils
import com.pelvefen.music.util.ViewUtils
import kotlin.math.roundToInt

class BottomSheetOverlay @JvmOverloads constructor(
    val bottomSheet: View,
    private var activity: Activity?,
    private val overlayView: View,
    cornerRadiusOverride: Int? = null,
    private val dimEnabled: Boolean = false,
    private val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet),
    private val background: GradientDrawable = bottomSheet.background as GradientDrawable,
    private val peekRatio: Float = 0.7f
) {
    /**
     * With no override the activity must be non-null here; setupBottomSheet dereferences it
     * unconditionally as well.
     */
    private val cornerRadius = cornerRadiusOverride
        ?: activity!!.resources.getDimensionPixelSize(R.dimen.bz)
    /**
     * GradientDrawable reads these as x/y radius pairs per corner. Only the first four, the
     * top-left and top-right corners, are ever written, so the bottom corners stay square.
     */
    private val cornerRadii = FloatArray(8)
    /**
     * Top padding in pixels at full progress when dimming is on. It starts at 0 and is only set
     * from outside this class.
     */
    var maxOffset: Int = 0

    init {
        setupBottomSheet()
    }

    /**
     * Progress 0 gives the full radius and progress 1 gives square corners. For example,
     * cornerRadius 24 and progress 0.25 gives r = 18. Reassigning the array makes the drawable
     * take the new values.
     */
    private fun applyProgress(progress: Float) {
        if (dimEnabled) {
            ViewUtils.setPadding(bottomSheet, top = (maxOffset * progress).roundToInt())
        }
        val r = cornerRadius * (1f - progress)
        cornerRadii[3] = r
        cornerRadii[2] = r
        cornerRadii[1] = r
        cornerRadii[0] = r
        background.cornerRadii = cornerRadii
    }

    private fun setupBottomSheet() {
        val screenHeight = ViewUtils.getScreenHeight(activity!!)
        // A 2000 px screen with the default ratio 0.7 peeks at 1400 px.
        behavior.peekHeight = (screenHeight * peekRatio).toInt()

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Collapsed (4) resets progress to 0, undoing any flattening left from the last
                // slide.
                if (newState == 4) {
                    applyProgress(0f)
                }
                // Hidden (5) closes the activity. Any other state reveals the overlay, which setup
                // leaves gone.
                if (newState == 5) {
                    activity?.finish()
                    activity?.overridePendingTransition(0, 0)
                } else if (overlayView.visibility == View.GONE) {
                    overlayView.visibility = View.VISIBLE
                }
            }

            override fun onSlide(v: View, slideOffset: Float) {
                // Offsets between collapsed (0) and hidden (-1) fade the overlay from fully opaque
                // to transparent.
                if (slideOffset < 0) {
                    overlayView.alpha = slideOffset + 1f
                    return
                }
                if (dimEnabled) {
                    ViewUtils.setPadding(v, top = 0)
                }
                if (slideOffset > .8f) {
                    // Map the last part of the slide (0.8..1) to the corner progress
                    val progress = NavigationBarUtils.scale(slideOffset, .8f, 1f)
                    applyProgress(if (progress > 1f) 1f else progress)
                }

            }
        })

        // The sheet starts hidden; the global layout listener collapses it once it has been
        // measured.
        behavior.state = 5
        overlayView.visibility = View.GONE

        // Tapping the overlay hides the sheet, so onStateChanged then finishes the activity.
        overlayView.setOnClickListener { setCollapsed(false) }

        bottomSheet.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                setCollapsed(true)
                bottomSheet.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // If the sheet is already expanded (3) or collapsed (4), the overlay is shown fully
        // opaque; other states leave it untouched. When layout is pending, this check waits for
        // the next layout change.
        bottomSheet.let { v ->
            if (!ViewCompat.isLaidOut(v) || v.isLayoutRequested) {
                v.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        val slideOffset = when (behavior.state) {
                            3 -> 1f
                            4 -> 0f
                            else -> -1f
                        }
                        if (slideOffset == 1f || slideOffset == 0f) {
                            overlayView.visibility = View.VISIBLE
                            overlayView.alpha = 1f
                        }
                    }
                })
            } else {
                val slideOffset = when (behavior.state) {
                    3 -> 1f
                    4 -> 0f
                    else -> -1f
                }
                if (slideOffset == 1f || slideOffset == 0f) {
                    overlayView.visibility = View.VISIBLE
                    overlayView.alpha = 1f
                }
            }
        }
    }

    /**
     * Afterwards, reaching the hidden state no longer finishes anything.
     */
    fun clearActivity() {
        activity = null
    }

   /**
    * True collapses to the peek height. False hides the sheet, which finishes the activity if one
    * is still held.
    */
   fun setCollapsed(collapsed: Boolean) {
        behavior.state = if (collapsed) 4 else 5
    }
}
