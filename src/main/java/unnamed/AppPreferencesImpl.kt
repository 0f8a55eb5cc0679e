package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The player controls setting (implemented by AppSettings).
 */
interface AppPreferencesImpl {
    /** Whether the player's seek bar takes touches, as the setting changes; made on first use. */
    val playerControlsFlow: Lazy<Flow<Boolean>>
}
