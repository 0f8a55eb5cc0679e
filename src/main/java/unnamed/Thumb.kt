package unnamed

// Which thumb of a range slider is being dragged.
enum class Thumb {
    LOWER,
    UPPER
}
