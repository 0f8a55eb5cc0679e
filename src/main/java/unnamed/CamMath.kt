package unnamed

// Shared string joins and linear interpolation.
object CamMath {
    // prefix followed by the value, e.g. ("x", "Received: ") gives "Received: x".
    @JvmStatic fun format(value: Any?, prefix: String): String = prefix + value

    @JvmStatic fun concat(first: CharSequence?, second: CharSequence?): String = "$first$second"

    @JvmStatic fun formatWithSign(value: Any?, sign: String): String = sign + value

    @JvmStatic fun joinWith(first: String?, separator: String, second: String?): String = first + separator + second

    // Moves from start toward end by the fraction t: (end - start) * t + base.
    @JvmStatic fun lerp(end: Float, start: Float, t: Float, base: Float): Float = (end - start) * t + base
}
