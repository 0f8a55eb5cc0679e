package unnamed

import android.graphics.Typeface

/**
 * How the lyrics view draws its lines: text size and weight, layout width, colours, spacing, and
 * the sweep's fade width and glow.
 */
class LyricStyle(
    @JvmField val textSize: Float,
    @JvmField val width: Int,
    @JvmField val compact: Boolean,
    @JvmField val padding: Float,
    @JvmField val subtitle: Boolean,
    @JvmField val fadeWidth: Float,
    @JvmField val translationSpacing: Float,
    @JvmField val glowRadius: Float,
    @JvmField val springMass: Boolean,
    @JvmField val typeface: Typeface?,
    @JvmField val textColor: Int,
    @JvmField val lineSpacing: Float,
    @JvmField val tttLevel: Int,
    @JvmField val colorMap: Map<Int, Int>,
) {
    /** The text size, as the view reads it. */
    val fontSize: Float get() = textSize

    /** The right edge of the layout, where end-aligned lines scale from. */
    val inset: Float get() = width.toFloat()

    /** Lines are centred (subtitle style). */
    val centered: Boolean get() = subtitle
}
