package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The main fragment's own state: the speed dial's picked actions, the selected tab kept across
 * process death, and whether the search bar has had its first-launch collapse.
 */
class MainFragmentViewModel(@JvmField val savedState: SavedStateHandle) : ViewModel() {
    @JvmField
    val actionEvents = EventChannel()

    @JvmField
    var isFirstLaunch = true
}
