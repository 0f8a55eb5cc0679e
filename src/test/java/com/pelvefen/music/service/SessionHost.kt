package com.pelvefen.music.service

import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Process
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTransportControls

/**
 * The system's part between a media controller and a media session: Robolectric's transport
 * controls only record the last command, so this hands it to the session's callback binder, as
 * the system's media session service does.
 */
object SessionHost {
    fun deliver(controller: MediaControllerCompat, session: MediaSessionCompat) {
        val framework = controller.mediaController as android.media.session.MediaController
        val controls = Shadow.extract<ShadowTransportControls>(framework.transportControls)
        val field = MediaSession::class.java.getDeclaredField("mCbStub")
        field.isAccessible = true
        val stub = field.get(session.mediaSession as MediaSession)
        val name =
            when (controls.lastPerformedAction) {
                PlaybackState.ACTION_PLAY -> "onPlay"
                PlaybackState.ACTION_PAUSE -> "onPause"
                PlaybackState.ACTION_SKIP_TO_NEXT -> "onNext"
                PlaybackState.ACTION_SKIP_TO_PREVIOUS -> "onPrevious"
                PlaybackState.ACTION_STOP -> "onStop"
                else -> throw IllegalStateException("no command to deliver: ${controls.lastPerformedAction}")
            }
        stub.javaClass
            .getMethod(name, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            .invoke(stub, framework.packageName, Process.myPid(), Process.myUid())
    }
}
