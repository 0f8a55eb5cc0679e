package unnamed

/** Told when the user moves a band of the equalizer view; the band's index is handed on. */
fun interface EqualizerListener {
    fun onBandChanged(band: Int)
}
