package unnamed

/** The app's settings store. */
fun settings(): AppSettings = AppSettings.getInstance()
