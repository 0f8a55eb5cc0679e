package unnamed

/** Hook run when the player sheet goes hidden (its queue emptied or it was swiped away). */
object PlayerSheetEvents {
    @JvmStatic
    fun onHidden() {
        DebugLogger.log(this, "player sheet hidden")
    }
}
