package unnamed

/** Which end of the spectrum a preset's shelf band lifts or cuts. */
enum class ShelfType {
    LOW,
    HIGH,
}
