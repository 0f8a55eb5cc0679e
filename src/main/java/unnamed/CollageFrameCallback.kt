package unnamed

import android.content.Context
import android.view.Choreographer
import com.pelvefen.music.widget.AnimatedCollageView

/**
 * Scrolls the collage's grid sideways, scaleFactor dp a second. Each time it has moved by one
 * tile the grid steps back and the covers move on by one, so the wall seems to scroll for ever.
 */
class CollageFrameCallback(private val view: AnimatedCollageView, context: Context) : Choreographer.FrameCallback {
    private val speed = DimenUtils.dpToPixels(view.scaleFactor, context)

    override fun doFrame(frameTimeNanos: Long) {
        if (!view.isAnimating) return
        // The first frame only takes the time.
        if (view.lastFrameTime != 0L && view.tileStride > 0) {
            view.scrollOffset += speed * (frameTimeNanos - view.lastFrameTime) / 1_000_000_000f
            if (view.scrollOffset >= view.tileStride) {
                view.scrollOffset -= view.tileStride
                view.scrollIndex++
                view.updateImages()
            }
            view.gridLayout.translationX = -view.scrollOffset
        }
        view.lastFrameTime = frameTimeNanos
        Choreographer.getInstance().postFrameCallback(this)
    }
}
