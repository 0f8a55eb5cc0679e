package unnamed

import android.content.Context
import android.text.TextPaint
import android.widget.TextView

/**
 * Paints built on first use for a text view, chosen by kind. 2: TrackTitleView's subtitle line,
 * the view's own paint at 13sp in its hint (secondary) colour.
 */
class SubtitlePaintFactory(
    private val view: TextView,
    private val kind: Int,
    private val context: Context
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            2 -> TextPaint(view.paint).apply {
                textSize = ViewHelpers.spToPixels(13.0f, context)
                color = view.currentHintTextColor
            }
            else -> null
        }
}
