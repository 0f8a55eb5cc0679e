package unnamed

/** Where a deletion of songs stands: [DEFAULT] while it runs, then [Done] or [Failed]. */
sealed class DeleteResultCallbacks {
    object Running : DeleteResultCallbacks()

    /** [count] songs were deleted. */
    class Done(val count: Int) : DeleteResultCallbacks()

    class Failed(val error: Throwable) : DeleteResultCallbacks()

    companion object {
        @JvmField
        val DEFAULT: DeleteResultCallbacks = Running
    }
}
