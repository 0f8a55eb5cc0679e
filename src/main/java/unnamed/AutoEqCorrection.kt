package unnamed

/**
 * The user's adjustment on top of an AutoEq profile: a preamp and a per-band offset in dB.
 */
data class AutoEqCorrection(
    val preampDb: Float,
    val bandOffsetsDb: FloatArray,
)
