package com.pelvefen.music.cast

import android.content.Context
import com.pelvefen.music.activities.main.MainActivity
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

/**
 * Supplies the Cast options used by the app.
 */
class CastOptionsProvider {

    /**
     * Builds the Cast options on every call (through the library's public builders), and reads
     * nothing from context.
     */
    fun getCastOptions(context: Context): CastOptions {
        // Built but not handed to the options below (the builder's defaults).
        NotificationOptions.Builder().build()

        // The receiver is named by a string, not a class reference, and MainActivity's runtime
        // class name is the activity target. Renaming or moving MainActivity updates this value
        // automatically.
        val intentReceiverOptions = CastMediaOptions.Builder()
            .setMediaIntentReceiverClassName("com.google.android.gms.cast.framework.media.MediaIntentReceiver")
            .setExpandedControllerActivityClassName(MainActivity::class.java.name)
            .setImagePicker(null)
            .setNotificationOptions(null)
            .setMediaSessionEnabled(true)
            .build()

        // These three are empty. The provider list (which the public builder doesn't take) is
        // separate from getAdditionalSessionProviders below.
        val supportedNamespaces = ArrayList<String>()
        val launchSettings = LaunchOptions()
        val sessionProviders = ArrayList<SessionProvider>()
        // Targets the default media receiver id. The fraction is exactly what the Float 0.05
        // becomes when widened to Double (0.05000000074505806), so compare it as a Float, not
        // against the Double 0.05.
        return CastOptions.Builder()
            .setReceiverApplicationId(DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
            .setSupportedNamespaces(supportedNamespaces)
            .setStopReceiverApplicationWhenEndingSession(false)
            .setLaunchOptions(launchSettings)
            .setResumeSavedSession(false)
            .setCastMediaOptions(intentReceiverOptions)
            .setEnableReconnectionService(true)
            .setVolumeDeltaBeforeIceCreamSandwich(0.05000000074505806)
            .build()
    }

    /**
     * Always null, whatever the context, so no additional session providers are offered here.
     */
    fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null

    companion object {
        /** The Cast "Default Media Receiver" application id. */
        private const val DEFAULT_MEDIA_RECEIVER_APPLICATION_ID = "CC1AD845"
    }
}
