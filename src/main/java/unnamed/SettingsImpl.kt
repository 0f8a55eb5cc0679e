package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The time display setting of the player controls (implemented by AppSettings).
 */
interface SettingsImpl {
    /** Whether the remaining time is shown in place of the duration. */
    val timeDisplayFlow: Flow<Boolean>
}
