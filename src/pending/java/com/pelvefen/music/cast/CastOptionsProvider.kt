package com.pelvefen.music.cast

import android.content.Context
import com.pelvefen.music.activities.main.MainActivity
import com.google.android.gms.cast.framework.SessionProvider
import unnamed.CastConfig
import unnamed.CastSettings
import unnamed.LaunchSettings
import unnamed.MediaIntentReceiverOptions
import unnamed.ResourceIds

/**
 * Supplies the Cast options used by the app.
 */
class CastOptionsProvider {

    /**
     * Builds the Cast options on every call, and reads nothing from context. The NPE check below
     * runs before anything is returned.
     */
    fun getCastOptions(context: Context): CastSettings {
        // Built but not handed to the options below.
        CastConfig(
            CastConfig.controllerClass,
            CastConfig.buttonIds,
            10_000L,
            null,
            /* smallIconDrawableResId = */ ResourceIds.resId("smallIconDrawableResId"),
            /* stopLiveStreamDrawableResId = */ ResourceIds.resId("stopLiveStreamDrawableResId"),
            /* pauseDrawableResId = */ ResourceIds.resId("pauseDrawableResId"),
            /* playDrawableResId = */ ResourceIds.resId("playDrawableResId"),
            /* skipNextDrawableResId = */ ResourceIds.resId("skipNextDrawableResId"),
            /* skipPrevDrawableResId = */ ResourceIds.resId("skipPrevDrawableResId"),
            /* forwardDrawableResId = */ ResourceIds.resId("forwardDrawableResId"),
            /* forward10DrawableResId = */ ResourceIds.resId("forward10DrawableResId"),
            /* forward30DrawableResId = */ ResourceIds.resId("forward30DrawableResId"),
            /* rewindDrawableResId = */ ResourceIds.resId("rewindDrawableResId"),
            /* rewind10DrawableResId = */ ResourceIds.resId("rewind10DrawableResId"),
            /* rewind30DrawableResId = */ ResourceIds.resId("rewind30DrawableResId"),
            /* disconnectDrawableResId = */ ResourceIds.resId("disconnectDrawableResId"),
            /* notificationImageSizeDimenResId = */ ResourceIds.resId("notificationImageSizeDimenResId"),
            /* castingToDeviceStringResId = */ ResourceIds.resId("castingToDeviceStringResId"),
            /* stopLiveStreamStringResId = */ ResourceIds.resId("stopLiveStreamStringResId"),
            /* pauseStringResId = */ ResourceIds.resId("pauseStringResId"),
            /* playStringResId = */ ResourceIds.resId("playStringResId"),
            /* skipNextStringResId = */ ResourceIds.resId("skipNextStringResId"),
            /* skipPrevStringResId = */ ResourceIds.resId("skipPrevStringResId"),
            /* forwardStringResId = */ ResourceIds.resId("forwardStringResId"),
            /* forward10StringResId = */ ResourceIds.resId("forward10StringResId"),
            /* forward30StringResId = */ ResourceIds.resId("forward30StringResId"),
            /* rewindStringResId = */ ResourceIds.resId("rewindStringResId"),
            /* rewind10StringResId = */ ResourceIds.resId("rewind10StringResId"),
            /* rewind30StringResId = */ ResourceIds.resId("rewind30StringResId"),
            /* disconnectStringResId = */ ResourceIds.resId("disconnectStringResId"),
            null,
            false,
            false
        )

        // The receiver is named by a string, not a class reference, and MainActivity's runtime
        // class name is the activity target. Renaming or moving MainActivity updates this value
        // automatically.
        val intentReceiverOptions = MediaIntentReceiverOptions(
            "com.google.android.gms.cast.framework.media.MediaIntentReceiver",
            MainActivity::class.java.name,
            null,
            null,
            false,
            true
        )

        // These three are passed empty and unchanged. The provider list is separate from
        // getAdditionalSessionProviders below.
        val supportedNamespaces = ArrayList<String>()
        val launchSettings = LaunchSettings()
        val sessionProviders = ArrayList<SessionProvider>()
        // Throws instead of building options when the shared default is null, so callers get
        // either complete settings or an exception.
        if (CastSettings.defaultOptionalValue == null) {
            throw NullPointerException("use Optional.orNull() instead of Optional.or(null)")
        }

        // Targets the default media receiver id. The fraction is exactly what the Float 0.05
        // becomes when widened to Double (0.05000000074505806), so compare it as a Float, not
        // against the Double 0.05.
        return CastSettings(
            DEFAULT_MEDIA_RECEIVER_APPLICATION_ID,
            supportedNamespaces,
            false,
            launchSettings,
            false,
            intentReceiverOptions,
            true,
            0.05000000074505806,
            false,
            false,
            false,
            sessionProviders,
            true,
            false,
            CastSettings.defaultSessionOptions,
            CastSettings.defaultLauncherOptions,
            false,
            false
        )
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
