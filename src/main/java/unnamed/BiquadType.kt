package unnamed

/** The biquad filter shapes whose responses the AutoEq curve draws. */
enum class BiquadType {
    PEAKING,
    LOW_SHELF,
    HIGH_SHELF,
}
