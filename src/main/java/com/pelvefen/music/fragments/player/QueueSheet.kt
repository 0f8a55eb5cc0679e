/*
 * Makes a rounded bottom sheet driven by a RoundedBottomSheetController, without slide callbacks.
 * It caps its own measured width at 700dp, and animateCornerRadius reads and writes the
 * controller's cornersEnabled flag directly.
 */
package com.pelvefen.music.fragments.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.pelvefen.music.bottomsheet.BottomSheetBehavior
import com.pelvefen.music.widget.opensearchview.ClippableRoundedCornerLayout
import kotlin.math.roundToInt
import unnamed.BottomSheetProvider
import unnamed.RoundedBottomSheetController
import unnamed.ViewHelpers

class QueueSheet(context: Context, attrs: AttributeSet?) :
    ClippableRoundedCornerLayout(context, attrs, 0),
    BottomSheetProvider {
    val controller = RoundedBottomSheetController(attrs, this)

    override val behavior: BottomSheetBehavior<*>
        get() = controller.bottomSheetBehavior

    /**
     * Converted once at construction using the context's display density.
     */
    val maxWidth = ViewHelpers.dpToPixels(700f, context).roundToInt()

    var animateCornerRadius: Boolean
        get() = controller.cornersEnabled
        set(value) {
            controller.cornersEnabled = value
        }

    fun setPeekHeight(value: Int) {
        // The value is added to the controller's minSheetHeight, so 0 leaves the peek at the
        // minimum.
        controller.bottomSheetBehavior.setPeekHeight(controller.minSheetHeight + value)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        controller.ensureScrimView()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        controller.onLayoutChanged(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Uses the smaller of the offered size and maxWidth, forced to EXACTLY. For example, with
        // maxWidth 700px, an offer of 900px measures at 700px and an offer of 500px measures at
        // 500px.
        val actualWidthSpec = View.MeasureSpec.makeMeasureSpec(
            if (maxWidth <= width) maxWidth else width,
            View.MeasureSpec.EXACTLY
        )
        super.onMeasure(actualWidthSpec, heightMeasureSpec)
    }

}
