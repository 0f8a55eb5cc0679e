package unnamed

/**
 * A message for the main activity's snackbar: its text, how long it stays (milliseconds, or a
 * Snackbar length constant), an optional action, and its type (0 plain, 1 a report of finished
 * work).
 */
class SnackbarMessage(
    @JvmField val action: Runnable?,
    @JvmField val text: String,
    @JvmField val duration: Int,
    @JvmField val type: Int,
)
