package unnamed

/**
 * Settings changes as the main screen follows them (implemented by AppSettings).
 */
interface SettingsRepository {
    /** The key of each settings change. */
    val settingsFlow: MutableSettingLiveData<String?>
}
