package unnamed

/**
 * Why the current song changed. Play events record it; RESTORE records none.
 */
enum class PlayReason {
    UNKNOWN,
    RESTORE,
    USER_PICK,
    MANUAL_NEXT,
    MANUAL_PREV,
    AUTOPLAY,
}
