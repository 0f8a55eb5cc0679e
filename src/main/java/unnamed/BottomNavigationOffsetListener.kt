package unnamed

/**
 * Told the top edge of what covers the bottom of the main screen (player sheet or snackbar), so
 * floating views such as the speed dial stay above it.
 */
interface BottomNavigationOffsetListener {
    fun updateSpeedDialPosition(position: Float)
}
