package unnamed

import com.pelvefen.music.widget.dynamic.TrackTitleView

/**
 * Measurements built on first use for a TrackTitleView, chosen by kind. 8: the width of the
 * separator between subtitle and detail.
 */
class DotWidthFactory(private val kind: Int, private val view: TrackTitleView) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            8 -> TrackTitleView.separatorWidth(view)
            else -> null
        }
}
