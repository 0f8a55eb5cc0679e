package unnamed

/** What the engine prompt runs once the change is agreed: the playback page's engine picker. */
class EngineChangeCallback(private val fragment: PlaybackSettingsFragment) : () -> Unit {
    override fun invoke() = fragment.showPlaybackEnginePicker()
}
