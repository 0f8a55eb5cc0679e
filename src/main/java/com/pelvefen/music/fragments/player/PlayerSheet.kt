package com.pelvefen.music.fragments.player

import android.content.Context
import android.util.AttributeSet
import com.pelvefen.music.bottomsheet.BottomSheetBehavior
import com.pelvefen.music.widget.opensearchview.ClippableRoundedCornerLayout
import unnamed.BottomSheetProvider
import unnamed.RoundedBottomSheetController

class PlayerSheet(context: Context, attrs: AttributeSet?) :
    ClippableRoundedCornerLayout(context, attrs, 0),
    BottomSheetProvider {
    val controller = RoundedBottomSheetController(attrs, this)

    override val behavior: BottomSheetBehavior<*>
        get() = controller.bottomSheetBehavior

    /**
     * Peek height is the requested value added to the controller's minimum sheet height, so
     * passing 0 peeks at exactly minSheetHeight.
     */
    fun setPeekHeight(value: Int) {
        controller.bottomSheetBehavior.setPeekHeight(controller.minSheetHeight + value)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        controller.ensureScrimView()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // super.onLayout runs first so the controller is given the bounds this layout has just
        // settled on.
        super.onLayout(changed, left, top, right, bottom)
        controller.onLayoutChanged(left, top, right, bottom)
    }

}
