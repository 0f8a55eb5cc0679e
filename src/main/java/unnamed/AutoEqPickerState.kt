package unnamed

/** Where the AutoEq picker's catalog stands: still loading, or loaded (possibly empty). */
enum class AutoEqPickerState {
    Loading,
    Idle,
}
