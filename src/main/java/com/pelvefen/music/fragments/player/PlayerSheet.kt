/*
 * Turns a clippable rounded layout into a bottom sheet whose behavior comes from a
 * RoundedBottomSheetController built from the same attributes. One callback, registered at
 * construction, passes each state change and slide first to the optional primary callback and then
 * to every listener in callbacks. Listeners also get onSlideComplete each time the sheet reaches a
 * state other than dragging or settling. Attach and layout events go to the controller only after
 * the superclass has handled them.
 */
package com.pelvefen.music.fragments.player

import android.content.Context
import android.util.AttributeSet
import com.pelvefen.music.bottomsheet.BottomSheetBehavior
import com.pelvefen.music.widget.opensearchview.ClippableRoundedCornerLayout
import android.view.View
import unnamed.BottomSheetCallback
import unnamed.BottomSheetProvider
import unnamed.RoundedBottomSheetController
import unnamed.SlideListener

class PlayerSheet(context: Context, attrs: AttributeSet?) :
    ClippableRoundedCornerLayout(context, attrs, 0),
    BottomSheetProvider {
    val controller = RoundedBottomSheetController(attrs, this)

    override val behavior: BottomSheetBehavior<*>
        get() = controller.bottomSheetBehavior

    /** The sheet's fragment, told of each state change and slide. */
    private var callback: BottomSheetCallback? = null

    /** Views that follow the slide (the mini player), told again once the sheet settles. */
    val callbacks = ArrayList<SlideListener>()

    init {
        controller.bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetCallback {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                callback?.onStateChanged(bottomSheet, newState)
                // Dragging and settling are in-between states, so any other state, such as
                // expanded or collapsed, counts as settled and triggers onSlideComplete.
                if (newState != BottomSheetBehavior.STATE_DRAGGING && newState != BottomSheetBehavior.STATE_SETTLING) {
                    // Iterates a copy, so a listener that adds to callbacks during dispatch does
                    // not cause a ConcurrentModificationException.
                    callbacks.toList().forEach { it.onSlideComplete() }
                }
            }

            override fun onSlide(slideOffset: Float) {
                callback?.onSlide(slideOffset)
                // The primary callback always sees the offset before the slide listeners do.
                callbacks.toList().forEach { it.onSlide(slideOffset) }
            }
        })
    }

    fun setCallback(callback: BottomSheetCallback?) {
        this.callback = callback
    }

    fun addCallback(listener: SlideListener) {
        callbacks.add(listener)
    }

    fun slideOffset(): Float = controller.bottomSheetBehavior.slideOffset

    /** Collapses an expanded sheet; false when it was not expanded. */
    fun collapse(): Boolean {
        if (controller.bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) return false
        controller.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        return true
    }

    fun setPeekHeight(value: Int) {
        // The peek height is offset by the controller's minimum sheet height. For example, a
        // minSheetHeight of 64 and a value of 16 give a peek height of 80, and a value of 0 gives
        // exactly minSheetHeight.
        controller.bottomSheetBehavior.setPeekHeight(controller.minSheetHeight + value)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        controller.ensureScrimView()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after super has laid out the children, so the controller gets the final bounds.
        controller.onLayoutChanged(left, top, right, bottom)
    }

}
