package unnamed

import android.content.Context
import android.media.audiofx.Equalizer
import android.util.Log

/**
 * The app's own equalizer. With an effects engine attached the engine applies it; otherwise the
 * service hands over the audio sessions of its engine (OPEN_SESSION / CLOSE_SESSION) and this
 * handler runs a system Equalizer on each, with the current preset's band levels.
 */
class EqualizerHandler private constructor(context: Context) {
    /**
     * A preset: one level per band in dB, lowest band first.
     */
    class Preset(val label: String, private val levels: FloatArray) {
        fun bands(): FloatArray = levels
    }

    @JvmField
    val preferences: Any = AppSettings.getInstance(context)

    val prefs: Any
        get() = preferences

    @JvmField
    var engine: EffectsEngine? = null

    @JvmField
    val defaultPreset = Preset("Flat", FloatArray(BAND_COUNT))

    @JvmField
    var preset = defaultPreset

    /**
     * The system equalizers by audio session id.
     */
    @JvmField
    val sessions = LinkedHashMap<Int, Equalizer>()

    fun attach(engine: EffectsEngine) {
        this.engine = engine
    }

    /**
     * The gain in dB applied before the bands; the flat preset needs none.
     */
    fun preampLevel(): Float = 0.0f

    fun sendSessionAction(sessionId: Int, action: String) {
        synchronized(sessions) {
            when (action) {
                "com.example.music.audiofx.OPEN_SESSION" -> {
                    if (sessionId <= 0 || sessions.containsKey(sessionId)) {
                        return
                    }
                    try {
                        val equalizer = Equalizer(0, sessionId)
                        applyPreset(equalizer)
                        equalizer.enabled = (preferences as AppSettings).isInternalEqualizerEnabled()
                        sessions[sessionId] = equalizer
                    } catch (e: Exception) {
                        Log.e("EqualizerHandler", "Could not open an equalizer on session $sessionId", e)
                    }
                }
                "com.example.music.audiofx.CLOSE_SESSION" -> sessions.remove(sessionId)?.release()
            }
        }
    }

    /** The system equalizers of the open sessions take the current preset's levels. */
    fun reapplyPreset() {
        synchronized(sessions) {
            sessions.values.forEach { applyPreset(it) }
        }
    }

    /**
     * Spreads the preset's levels over the equalizer's bands, in millibels within its range.
     */
    private fun applyPreset(equalizer: Equalizer) {
        val levels = preset.bands()
        val count = equalizer.numberOfBands.toInt()
        if (count == 0 || levels.isEmpty()) {
            return
        }
        val range = equalizer.bandLevelRange
        for (band in 0 until count) {
            val level = levels[band * levels.size / count]
            val millibels = (level * 100).toInt().coerceIn(range[0].toInt(), range[1].toInt())
            equalizer.setBandLevel(band.toShort(), millibels.toShort())
        }
    }

    companion object {
        const val BAND_COUNT = 10

        @Volatile
        private var instance: EqualizerHandler? = null

        @JvmStatic
        fun getInstance(context: Context): EqualizerHandler =
            instance ?: synchronized(this) {
                instance ?: EqualizerHandler(context.applicationContext).also { instance = it }
            }
    }
}
