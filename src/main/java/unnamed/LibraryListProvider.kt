package unnamed

/**
 * Yields a list the screens load lazily. Kind 18 is the licences screen's list: the libraries the
 * app is built with.
 */
class LibraryListProvider(private val kind: Int) : () -> List<LicenseEntry> {
    override fun invoke(): List<LicenseEntry> = when (kind) {
        18 -> listOf(
            LicenseEntry("AndroidX (AppCompat, Core, Fragment, Lifecycle, Navigation, Room, WorkManager, Media, Palette, Preference)", "The Android Open Source Project", APACHE_2, "https://developer.android.com/jetpack/androidx"),
            LicenseEntry("Material Components for Android", "Google", APACHE_2, "https://github.com/material-components/material-components-android"),
            LicenseEntry("Google Play Billing Library", "Google", "Android Software Development Kit License", "https://developer.android.com/google/play/billing"),
            LicenseEntry("Google Cast SDK", "Google", "Android Software Development Kit License", "https://developers.google.com/cast"),
            LicenseEntry("Dagger / Hilt", "The Dagger Authors", APACHE_2, "https://github.com/google/dagger"),
            LicenseEntry("Kotlin and kotlinx.coroutines", "JetBrains", APACHE_2, "https://github.com/Kotlin/kotlinx.coroutines"),
            LicenseEntry("Glide", "Bump Technologies", "BSD, part MIT and Apache 2.0", "https://github.com/bumptech/glide"),
            LicenseEntry("Glide Transformations", "Wasabeef", APACHE_2, "https://github.com/wasabeef/glide-transformations"),
            LicenseEntry("Moshi", "Square", APACHE_2, "https://github.com/square/moshi"),
            LicenseEntry("Retrofit", "Square", APACHE_2, "https://github.com/square/retrofit"),
            LicenseEntry("OkHttp", "Square", APACHE_2, "https://github.com/square/okhttp"),
            LicenseEntry("Gson", "Google", APACHE_2, "https://github.com/google/gson"),
            LicenseEntry("Guava", "Google", APACHE_2, "https://github.com/google/guava"),
            LicenseEntry("jaudiotagger", "jthink", "GNU LGPL 2.1", "https://bitbucket.org/ijabz/jaudiotagger"),
            LicenseEntry("Timber", "Jake Wharton", APACHE_2, "https://github.com/JakeWharton/timber"),
            LicenseEntry("Material Dialogs", "Aidan Follestad", APACHE_2, "https://github.com/afollestad/material-dialogs"),
            LicenseEntry("Konfetti", "Dion Segijn", "ISC", "https://github.com/DanielMartinus/Konfetti"),
            LicenseEntry("Balloon", "skydoves", APACHE_2, "https://github.com/skydoves/Balloon"),
            LicenseEntry("FlexboxLayout", "Google", APACHE_2, "https://github.com/google/flexbox-layout"),
            LicenseEntry("KeyboardVisibilityEvent", "Yasuhiro Shimizu", APACHE_2, "https://github.com/yshrsmz/KeyboardVisibilityEvent"),
            LicenseEntry("Dexter", "Karumi", APACHE_2, "https://github.com/Karumi/Dexter"),
            LicenseEntry("VerticalSeekBar", "Haruki Hasegawa", APACHE_2, "https://github.com/h6ah4i/android-verticalseekbar")
        )
        else -> emptyList()
    }

    companion object {
        const val APACHE_2 = "Apache License 2.0"
    }
}
