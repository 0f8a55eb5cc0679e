package unnamed

import com.pelvefen.music.models.RepeatMode

/**
 * One class for the service's small controllers and holders; kind picks the role of source and
 * target.
 * - 16 volume boost, 7 fade duration, 5 crossfade duration: source the settings, target the
 *   service callback that hands the value to the engine; apply() pushes the current setting.
 * - 13 speed and pitch: source the settings, target the callback that pushes both to the engine.
 * - 11 queue: source the service, target its QueueState.
 * - 12 holder: target the held value, source the ResetSignal run before it is replaced.
 */
class VolumeBoostController(
    @JvmField var source: Any?,
    @JvmField val kind: Int,
    @JvmField var target: Any?,
) {
    constructor(kind: Int) : this(null, kind, Placeholders.EMPTY_SONG) {
        source = ResetSignal { target = Placeholders.EMPTY_SONG }
    }

    fun apply() {
        val settings = source as AppSettings
        when (kind) {
            16 -> {
                // Zero dB turns the boost off.
                val enabled = settings.volumeBoostEnabledLiveData.value == true
                val level = settings.volumeBoostLevelLiveData.value ?: 0
                (target as ServiceLambda).invoke(if (enabled) level else 0)
            }
            7 -> (target as ServiceLambda).invoke(settings.fadeDuration)
            5 -> (target as ServiceLambda).invoke(settings.crossfadeDuration)
            13 -> (target as ServiceLambda).invoke()
        }
    }

    /**
     * Pitch in semitones. With pitch locked to speed it follows the speed like a tape:
     * 12 * log2(speed), so speed 2.0 gives +12.
     */
    fun pitch(): Float {
        val settings = source as AppSettings
        if (!settings.getLockPitchToSpeed2()) {
            return settings.pitch
        }
        val speed = settings.speed
        if (speed <= 0.0f) {
            return 0.0f
        }
        return (Math.log(speed.toDouble()) * 12.0 / Math.log(2.0)).toFloat()
    }

    /**
     * The queue index after the current one. With RepeatMode.THIS a song repeats unless the
     * change is manual; at the end, ALL and manual changes wrap to 0 and NONE stays.
     */
    fun nextPosition(manual: Boolean): Int {
        val state = target as QueueState
        val current = state.position
        val next = current + 1
        return when (state.repeatMode) {
            RepeatMode.ALL -> if (state.isAtLastPosition()) 0 else next
            RepeatMode.THIS ->
                if (!manual) {
                    current
                } else if (state.isAtLastPosition()) {
                    0
                } else {
                    next
                }
            RepeatMode.NONE ->
                if (!state.isAtLastPosition()) {
                    next
                } else if (manual) {
                    0
                } else {
                    current
                }
        }
    }
}
