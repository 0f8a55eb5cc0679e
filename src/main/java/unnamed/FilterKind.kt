package unnamed

/**
 * The biquad shape of one parametric filter of an AutoEq profile.
 */
enum class FilterKind {
    PEAKING,
    LOW_SHELF,
    HIGH_SHELF,
}
