package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The player's bottom controls, shared by the activity's player screens: whether the extra
 * controls row shows, as the setting changes.
 */
class BottomControlsViewModel(application: Application) : AndroidViewModel(application) {
    private val settings: PrefsStore = AppSettings.getInstance(application)

    val stateFlow: StateFlow<Boolean> = settings.settingsLiveData.asFlow()
        .map { settings.showExtraBar }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), settings.showExtraBar)
}
