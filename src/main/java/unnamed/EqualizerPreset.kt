package unnamed

import androidx.annotation.StringRes
import com.pelvefen.music.App
import com.pelvefen.music.R

/** A tone preset over an AutoEq profile, as the curve shows it: its bass and treble shelf bands. */
enum class EqualizerPreset(@StringRes private val labelRes: Int, val bands: List<ShelfBand>) {
    NONE(R.string.autoeq_preset_none, emptyList()),
    WARM(R.string.autoeq_preset_warm, listOf(ShelfBand(ShelfType.LOW, 105.0, 3.0))),
    BRIGHT(R.string.autoeq_preset_bright, listOf(ShelfBand(ShelfType.HIGH, 8000.0, 3.0))),
    V_SHAPE(R.string.autoeq_preset_v_shape, listOf(ShelfBand(ShelfType.LOW, 105.0, 3.0), ShelfBand(ShelfType.HIGH, 8000.0, 3.0)));

    data class ShelfBand(val type: ShelfType, val freqHz: Double, val gainDb: Double)

    fun label(): String = App.instance.getString(labelRes)

    /** The correction this preset makes: its shelves, with the preamp lowered by the largest lift. */
    fun correction(): AutoEqCorrection =
        AutoEqCorrection(-(bands.maxOfOrNull { it.gainDb } ?: 0.0).coerceAtLeast(0.0).toFloat(), bands)
}
