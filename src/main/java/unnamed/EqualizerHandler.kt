package unnamed

import android.content.Context
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.util.Log
import com.pelvefen.music.R
import kotlin.math.pow
import kotlin.math.roundToInt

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

    private val appContext = context

    /** The chosen preset and the custom levels, kept across starts. */
    private val store = context.getSharedPreferences("equalizer", Context.MODE_PRIVATE)

    /** The bands and presets the equalizer screen shows. */
    inner class State {
        /** The bands' centre frequencies in Hz, as many as the band-count setting asks. */
        fun getBands(): IntArray {
            val count = (preferences as AppSettings).eqBandCount.count
            // Spread evenly on a log scale from 31 Hz to 16 kHz: ten bands give 31, 62, 125 ... 16k.
            return IntArray(count) { (31.25 * 512.0.pow(it / (count - 1.0))).roundToInt() }
        }

        /** The levels run from minus to plus this many dB. */
        fun levelRange(): Int = LEVEL_RANGE

        /** The built-in presets, with levels for the current bands. */
        fun presets(): List<Preset> {
            val bands = getBands()
            return PRESET_SHAPES.map { (label, shape) ->
                Preset(appContext.getString(label), FloatArray(bands.size) { shape(bands[it]).toFloat() })
            }
        }

        /** The chosen preset's position; the one after the built-in presets holds the custom levels. */
        var currentPreset: Int
            get() = store.getInt("preset", 0)
            set(value) = store.edit().putInt("preset", value).apply()
    }

    @JvmField
    val state = State()

    init {
        preset = presetAt(state.currentPreset)
    }

    /** The preset at [index], or the custom levels past the built-in ones. */
    private fun presetAt(index: Int): Preset {
        val count = state.getBands().size
        state.presets().getOrNull(index)?.let { return it }
        val stored = store.getString("custom_levels", null)?.split(',')?.mapNotNull { it.toFloatOrNull() }.orEmpty()
        return Preset(appContext.getString(R.string.eq_preset_custom), FloatArray(count) { stored.getOrElse(it) { 0f } })
    }

    /**
     * Makes the preset at [index] the current one and returns its levels in dB; the open sessions
     * and the running service's engine take them.
     */
    fun bandLevels(index: Int): List<Int> {
        state.currentPreset = index
        preset = presetAt(index)
        reapplyPreset()
        ServiceLocator.service?.syncEqualizer()
        return preset.bands().map { it.roundToInt() }
    }

    /** Keeps [levels] as the custom levels after a band was moved, and makes them current. */
    fun setCustomLevels(levels: List<Int>) {
        store.edit().putString("custom_levels", levels.joinToString(",")).apply()
        bandLevels(state.presets().size)
    }

    /**
     * The system equalizers by audio session id.
     */
    @JvmField
    val sessions = LinkedHashMap<Int, Equalizer>()

    /** The system bass boost and virtualizer of each open session. */
    @JvmField
    val boosts = LinkedHashMap<Int, Pair<BassBoost, Virtualizer>>()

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
                    var opened: Equalizer? = null
                    var bassBoost: BassBoost? = null
                    try {
                        val equalizer = Equalizer(0, sessionId)
                        opened = equalizer
                        applyPreset(equalizer)
                        equalizer.enabled = (preferences as AppSettings).isInternalEqualizerEnabled()
                        sessions[sessionId] = equalizer
                        val createdBoost = BassBoost(0, sessionId)
                        bassBoost = createdBoost
                        val boost = createdBoost to Virtualizer(0, sessionId)
                        boosts[sessionId] = boost
                        applyStrengths(boost)
                    } catch (e: Exception) {
                        Log.e("EqualizerHandler", "Could not open an equalizer on session $sessionId", e)
                        if (sessions[sessionId] !== opened) {
                            opened?.release()
                        }
                        if (!boosts.containsKey(sessionId)) {
                            bassBoost?.release()
                        }
                    }
                }
                "com.example.music.audiofx.CLOSE_SESSION" -> {
                    sessions.remove(sessionId)?.release()
                    boosts.remove(sessionId)?.let {
                        it.first.release()
                        it.second.release()
                    }
                }
            }
        }
    }

    /**
     * The system equalizers of the open sessions take the current preset's levels, their bass
     * boosts and virtualizers the stored strengths.
     */
    fun reapplyPreset() {
        synchronized(sessions) {
            sessions.values.forEach { applyPreset(it) }
            boosts.values.forEach { applyStrengths(it) }
        }
    }

    /** The stored strengths (0 to 1000); a strength of 0 leaves the effect off. */
    private fun applyStrengths(effects: Pair<BassBoost, Virtualizer>) {
        val settings = preferences as AppSettings
        val bass = (settings.bassStrengthSetting.get() as Number).toInt()
        val virtualizer = (settings.virtualizerSetting.get() as Number).toInt()
        effects.first.setStrength(bass.toShort())
        effects.first.enabled = bass > 0 && settings.isInternalEqualizerEnabled()
        effects.second.setStrength(virtualizer.toShort())
        effects.second.enabled = virtualizer > 0 && settings.isInternalEqualizerEnabled()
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

        const val LEVEL_RANGE = 12

        /** The built-in presets: a name and the level in dB at a band's frequency. */
        private val PRESET_SHAPES: List<Pair<Int, (Int) -> Int>> = listOf(
            R.string.eq_preset_flat to { _ -> 0 },
            R.string.eq_preset_bass to { hz -> if (hz <= 60) 6 else if (hz <= 125) 5 else if (hz <= 250) 3 else 0 },
            R.string.eq_preset_treble to { hz -> if (hz >= 8000) 5 else if (hz >= 4000) 3 else 0 },
            R.string.eq_preset_vocal to { hz -> if (hz in 500..4000) 3 else -1 },
        )

        @Volatile
        private var instance: EqualizerHandler? = null

        /** The handler of the given context's application; another application gets its own. */
        @JvmStatic
        fun getInstance(context: Context): EqualizerHandler {
            val app = context.applicationContext
            instance?.let { if (it.appContext === app) return it }
            return synchronized(this) {
                instance?.takeIf { it.appContext === app } ?: EqualizerHandler(app).also { instance = it }
            }
        }
    }
}
