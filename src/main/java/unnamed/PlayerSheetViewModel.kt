package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The main activity's player-sheet state: whether the sheet is expanded, and the requests to show
 * the player and to open its queue (MainNavigator posts them, BottomSheetHolder acts on them).
 */
class PlayerSheetViewModel : ViewModel() {
    val sheetExpanded = MutableLiveData<Boolean>()

    /** Pairs of (open, scroll to the current song). */
    @JvmField
    val openQueueEvent = EventChannel()

    @JvmField
    val showPlayerEvent = EventChannel()
}
