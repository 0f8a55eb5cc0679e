package unnamed

import android.view.View

/**
 * Keeps the player sheet's look in step with its behavior: the top corners square off as the
 * sheet expands, and the scrim under it fades in and shows only while the sheet is up.
 */
class RoundedBottomSheetCallback(@JvmField val controller: RoundedBottomSheetController) : BottomSheetCallback {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        controller.ensureScrimView()
        if (newState == 3) controller.applyCornerRadius(1f)
    }

    override fun onSlide(slideOffset: Float) {
        val progress = slideOffset.coerceIn(0f, 1f)
        if (controller.cornersEnabled) controller.applyCornerRadius(progress)
        controller.scrimView?.alpha = progress
    }
}
