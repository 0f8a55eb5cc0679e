package unnamed

/**
 * Told when an action of the main screen's speed dial is picked; true keeps the dial open. The
 * screens override onNavigationItemSelected; the dial's proxy (TargetWrapper) overrides
 * onDialTouch. Each calls the other unless overridden.
 */
interface OnActionSelectedListener {
    fun onNavigationItemSelected(audioSettingsState: AudioSettingsState): Boolean = onDialTouch(audioSettingsState)

    fun onDialTouch(item: AudioSettingsState): Boolean = onNavigationItemSelected(item)
}
