/*
 * Reacts to values emitted into a flow by updating a premium dialog, with the behaviour chosen by
 * the case index fixed at construction. Case 0 treats the value as a nullable string and shows it
 * in a text view. Any other case treats it as the premium flag. When that flag is true, it changes
 * a label, and if the dialog asks for it, it streams confetti from a KonfettiView. On a dark theme
 * the confetti colours are lightened or darkened first.
 */
package unnamed

import android.widget.TextView

import com.pelvefen.music.R
import com.pelvefen.music.dialogs.bottomsheet.premium.PremiumDialog

import kotlinx.coroutines.flow.FlowCollector

import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

import app.codec.NPFog
import androidx.core.graphics.ColorUtils

/**
 * Case 0 expects String? values and every other case expects a Boolean; a value of the wrong type
 * fails with ClassCastException at the cast.
 */
class PremiumConfettiCallback(
    private val premiumDialog: PremiumDialog,
    private val caseIndex: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val premiumDialog = premiumDialog
        when (caseIndex) {

        0 -> {
            // A null, empty or whitespace-only string leaves the previous text in place.
            val text = value as String?
            if (text != null && !text.isBlank()) {
                (premiumDialog.binding!!.momentSums as TextView).text = text
            }
        }

        else -> {
            // The flag is stored before it is checked, so a false emission also clears isPremium
            // on the dialog.
            premiumDialog.isPremium = value as Boolean
            if (premiumDialog.isPremium) {
                val binding = premiumDialog.binding!!
                (binding.blueSums as TextView).setText(R.string.sd)
                // playConfetti gates only the animation; the label change above happens whenever
                // the user is premium.
                if (premiumDialog.playConfetti) {
                    val konfettiView = premiumDialog.binding!!.colorCounts as KonfettiView
                    val parties = ParticleSystem(konfettiView)
                    val ctx = premiumDialog.requireContext()
                    var colors = listOf(
                        ctx.getColor(`NPFog`.d(2131103091)),
                        ctx.getColor(`NPFog`.d(2131100765)),
                        ctx.getColor(`NPFog`.d(R.color.a2p)),
                        ctx.getColor(`NPFog`.d(R.color.a2k)),
                        ctx.getColor(`NPFog`.d(2131100762)),
                        ctx.getColor(`NPFog`.d(2131100767)),
                        ctx.getColor(`NPFog`.d(2131100763))
                    )
                    val hlsArr = ctx.theme.obtainStyledAttributes(intArrayOf(R.attr.te))
                    // Defaults to a light theme if the attribute is missing or cannot be read, and
                    // the typed array is recycled on every path.
                    val isLight = try { hlsArr.getBoolean(0, true) } catch (e: Exception) { true } finally { hlsArr.recycle() }
                    if (!isLight) {
                        // Shift lightness so the colors stay visible on a dark background
                        colors = colors.map { color ->
                            val hls = floatArrayOf(0f, 0f, 0f)
                            ColorUtils.colorToHSL(color, hls)
                            val l = hls[2]
                            // Pure white (lightness 1) is left as is; e.g. lightness 0.5 becomes
                            // 0.65 and 0.9 becomes 0.75, clamped to 0..1.
                            if (l != 1f) {
                                hls[2] = (if (l < 0.85f) (l + 0.15f) else (l - 0.15f)).coerceIn(0f, 1f)
                                ColorUtils.HSLToColor(hls)
                            } else color
                        }
                    }
                    parties.addColors(colors)
                    parties.setSpeed(4.0f, 7.0f)
                    parties.setDirection(0.0, 359.0)
                    parties.setFadeOutEnabled(true)
                    val configs = listOfNotNull(Shape.Square, Shape.Circle)
                    parties.addShapes(*configs.toTypedArray())
                    val shapes = listOf(Size(12)).toTypedArray()
                    parties.addSizes(*shapes)
                    val width = (premiumDialog.binding!!.colorCounts as KonfettiView).width.toFloat()
                    val mx = width + 50f
                    val my = -50f
                    // Particles spawn along a line from x = -50 to width + 50 at y = -50, just
                    // above the top edge; for a 1080 px wide view that is -50 to 1130.
                    parties.setPosition(-50f, mx, -50f, my)
                    // 250 pieces a second, for as long as the older donate screen streamed them.
                    parties.streamFor(250, 4000L)
                }
            }
        }

        }
    }
}
