package unnamed

import android.view.Choreographer
import com.pelvefen.music.widget.dynamic.ArtworkBlurView

/** ArtworkBlurView's frame callbacks. Kind 0: the posted animation frame has come, so the view redraws. */
class BlurFrameCallback(private val kind: Int, private val view: ArtworkBlurView) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        view.frameCallbackPosted = false
        view.invalidate()
    }
}

/** ArtworkBlurView's posted tasks. Kind 2: frames keep running slow, so the view drops to its reduced effects. */
class ScanTimeoutRunnable(private val kind: Int, private val view: ArtworkBlurView) : Runnable {
    override fun run() {
        view.setReducedEffects(true)
    }
}
