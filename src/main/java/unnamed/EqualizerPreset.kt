package unnamed

/** An equalizer preset as the AutoEq curve shows it: its bass and treble shelf bands. */
data class EqualizerPreset(val bands: List<ShelfBand>) {
    data class ShelfBand(val type: ShelfType, val freqHz: Double, val gainDb: Double)
}
