package unnamed

/**
 * A speed-dial action the user picked on the main screen.
 */
class ActionSelectedEvent(@JvmField val item: AudioSettingsState)
