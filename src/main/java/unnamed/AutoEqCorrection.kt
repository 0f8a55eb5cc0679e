package unnamed

/**
 * The user's adjustment on top of an AutoEq profile: a preamp and the preset's shelf bands.
 */
data class AutoEqCorrection(
    val preampDb: Float,
    val shelves: List<EqualizerPreset.ShelfBand>,
)
