package unnamed

enum class SkipDirection {
    PREVIOUS,
    NEXT
}
