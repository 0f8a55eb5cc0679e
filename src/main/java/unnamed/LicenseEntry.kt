package unnamed

/** A library the app is built with, and the licence it comes under. */
data class LicenseEntry(val name: String, val owner: String, val license: String, val url: String)
