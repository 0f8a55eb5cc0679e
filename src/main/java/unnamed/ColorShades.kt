package unnamed

import androidx.core.graphics.ColorUtils

/** Lighter and darker shades of a color. */
object ColorShades {
    /**
     * Shifts the color's HSL lightness by `amount` percent points (e.g. 3.0 makes it 3% lighter),
     * clamped to 0..1.
     */
    @JvmStatic
    fun shiftLightness(color: Int, amount: Float): Int {
        val hsl = FloatArray(3)
        ColorUtils.colorToHSL(color, hsl)
        hsl[2] = (hsl[2] + amount / 100f).coerceIn(0f, 1f)
        return ColorUtils.HSLToColor(hsl)
    }
}
