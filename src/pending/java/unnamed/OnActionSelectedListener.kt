package unnamed

/**
 * Told when an action of the main screen's speed dial is picked; true keeps the dial open.
 */
interface OnActionSelectedListener {
    fun onNavigationItemSelected(audioSettingsState: AudioSettingsState): Boolean
}
