package unnamed

import android.graphics.RenderNode
import android.os.Build
import androidx.annotation.RequiresApi

/** The cached RenderNode a lyric line keeps (API 29+). */
@RequiresApi(Build.VERSION_CODES.Q)
object RenderNodeHelper {
    /** The node held in the line's cache slot, or null. */
    @JvmStatic
    fun extract(cached: Any): RenderNode? = cached as? RenderNode

    @JvmStatic
    fun release(node: RenderNode) {
        node.discardDisplayList()
    }

    /** A fresh node for ArtworkBlurView's blurred preview. */
    @JvmStatic
    fun newRenderNode(): RenderNode = RenderNode("artworkBlur")

    /** A fresh node drawn through its own compositing layer. */
    @JvmStatic
    fun newRenderNodeWithLayer(): RenderNode = RenderNode("artworkBlurLayer").apply { setUseCompositingLayer(true, null) }
}
