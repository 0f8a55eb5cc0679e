package unnamed

/**
 * The settings store as it is injected into the service and the view models (AppSettings).
 */
interface PreferenceHolder
