package unnamed

import com.pelvefen.music.autoeq.AutoEqProfile

/**
 * An engine that applies the equalizer and AutoEq itself instead of through system effect
 * sessions.
 */
interface EffectsEngine {
    fun releaseEffects()

    fun applyAutoEq(profile: AutoEqProfile?, correction: AutoEqCorrection?)

    fun applyEqualizer(bands: FloatArray, preamp: Float, enabled: Boolean)
}
