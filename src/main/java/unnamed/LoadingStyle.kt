package unnamed

/** What the lyrics view shows in a long gap between lines. */
enum class LoadingStyle {
    DOTS,
}
