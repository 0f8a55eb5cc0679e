package unnamed

/** The activity hosting the player sheet; it hands the sheet's fragment its turns. */
interface SheetHost {
    interface Listener {
        /** The fragment starts hearing the sheet's behavior. */
        fun registerCallback()

        fun unregisterCallback()

        /** Back pressed; true when the sheet used it. */
        fun handleBackPress(): Boolean
    }
}
