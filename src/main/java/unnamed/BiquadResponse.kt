package unnamed

import com.pelvefen.music.widget.AutoEqCurveView
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

private const val SAMPLE_RATE = 48000.0

/**
 * The magnitude response in dB of one biquad (the RBJ cookbook forms) at RESPONSE_POINTS
 * frequencies spaced evenly on a log scale from 20 Hz to 20 kHz.
 */
fun computeResponse(type: BiquadType, freqHz: Float, gainDb: Float, q: Float): FloatArray {
    val a = 10.0.pow(gainDb / 40.0)
    val w0 = 2.0 * PI * freqHz / SAMPLE_RATE
    val cosW0 = cos(w0)
    val alpha = sin(w0) / (2.0 * q)
    val b0: Double
    val b1: Double
    val b2: Double
    val a0: Double
    val a1: Double
    val a2: Double
    when (type) {
        BiquadType.PEAKING -> {
            b0 = 1 + alpha * a
            b1 = -2 * cosW0
            b2 = 1 - alpha * a
            a0 = 1 + alpha / a
            a1 = -2 * cosW0
            a2 = 1 - alpha / a
        }
        BiquadType.LOW_SHELF -> {
            val s = 2 * sqrt(a) * alpha
            b0 = a * ((a + 1) - (a - 1) * cosW0 + s)
            b1 = 2 * a * ((a - 1) - (a + 1) * cosW0)
            b2 = a * ((a + 1) - (a - 1) * cosW0 - s)
            a0 = (a + 1) + (a - 1) * cosW0 + s
            a1 = -2 * ((a - 1) + (a + 1) * cosW0)
            a2 = (a + 1) + (a - 1) * cosW0 - s
        }
        BiquadType.HIGH_SHELF -> {
            val s = 2 * sqrt(a) * alpha
            b0 = a * ((a + 1) + (a - 1) * cosW0 + s)
            b1 = -2 * a * ((a - 1) + (a + 1) * cosW0)
            b2 = a * ((a + 1) + (a - 1) * cosW0 - s)
            a0 = (a + 1) - (a - 1) * cosW0 + s
            a1 = 2 * ((a - 1) - (a + 1) * cosW0)
            a2 = (a + 1) - (a - 1) * cosW0 - s
        }
    }
    val points = AutoEqCurveView.RESPONSE_POINTS
    val result = FloatArray(points)
    val logMin = AutoEqCurveView.LOG_MIN_FREQUENCY
    val logMax = AutoEqCurveView.LOG_MAX_FREQUENCY
    for (i in 0 until points) {
        val f = exp(logMin + (logMax - logMin) * i / (points - 1))
        val w = 2.0 * PI * f / SAMPLE_RATE
        val c1 = cos(w)
        val s1 = sin(w)
        val c2 = cos(2 * w)
        val s2 = sin(2 * w)
        // |H(e^jw)| = |b0 + b1 e^-jw + b2 e^-2jw| / |a0 + a1 e^-jw + a2 e^-2jw|
        val numRe = b0 + b1 * c1 + b2 * c2
        val numIm = -(b1 * s1 + b2 * s2)
        val denRe = a0 + a1 * c1 + a2 * c2
        val denIm = -(a1 * s1 + a2 * s2)
        val magnitude = sqrt((numRe * numRe + numIm * numIm) / (denRe * denRe + denIm * denIm))
        result[i] = (20.0 * log10(magnitude)).toFloat()
    }
    return result
}
