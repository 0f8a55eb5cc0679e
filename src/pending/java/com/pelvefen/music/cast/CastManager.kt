/*
 * Routes Cast session events to the music service so playback follows the connection. Construction
 * fetches the shared CastContext and registers one listener for CastSession events. Started or
 * resumed sessions hand the session to the service's cast playback. Ending or ended sessions
 * switch back to local playback and send a seek-changed notification. removeSessionListener undoes
 * the registration made in init, and the companion reports whether the shared CastContext can be
 * obtained.
 */
package com.pelvefen.music.cast

import android.content.Context
import android.util.Log

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.pelvefen.music.service.MusicService

class CastManager(context: Context, private val service: MusicService) {

    /**
     * Only the application context is kept, not the context passed in.
     */
    private val appContext: Context = context.applicationContext
    private val sessionManager: SessionManager
    private val sessionListener: SessionListener = SessionListener()

    init {
        val castContext =
            CastContext.getSharedInstance(appContext)
        sessionManager = castContext.sessionManager
        // Events are filtered to CastSession, and removeSessionListener must pass the same class
        // to unregister.
        sessionManager.addSessionManagerListener(sessionListener, CastSession::class.java)
    }

    //Cast session listener
    private inner class SessionListener : SessionManagerListener<CastSession> {

        override fun onSessionStarting(session: CastSession?) {
            Log.d("CastManager", "onSessionStarting")
        }

        override fun onSessionStarted(
            castSession: CastSession,
            s: String
        ) {
            Log.d("CastManager", "onSessionStarted")
            service.switchToCastPlayback(castSession)
        }

        override fun onSessionStartFailed(
            session: CastSession?,
            error: Int
        ) {
            Log.e("CastManager", "onSessionStartFailed")
        }

        override fun onSessionResuming(
            session: CastSession?,
            s: String
        ) {
            Log.d("CastManager", "onSessionResuming")

        }

        override fun onSessionResumed(
            castSession: CastSession,
            wasSuspended: Boolean
        ) {
            Log.d("CastManager", "onSessionResumed")
            // Resume takes the same path as start, so reconnecting after a suspension also moves
            // playback to the cast session.
            service.switchToCastPlayback(castSession)
        }

        override fun onSessionResumeFailed(
            session: CastSession?,
            error: Int
        ) {
            Log.e("CastManager", "onSessionResumeFailed")
        }

        override fun onSessionEnding(session: CastSession?) {
            Log.d("CastManager", "onSessionEnding.. isPlaying" + service.isPlaying())
            // The service is switched before the session is gone, and onSessionEnded switches
            // again, so one session can produce two local switches.
            service.switchToLocalPlayback()
            service.notifyChange("com.example.music.seekchanged")
        }

        override fun onSessionEnded(
            session: CastSession?,
            error: Int
        ) {
            Log.d("CastManager", "onSessionEnded")
            // Only a CastPlayback is marked disconnected before the switch; other playback types
            // skip this step.
            if (service.getPlayback() != null && service.getPlayback() is CastPlayback) {
                (service.getPlayback()as CastPlayback).setCastConnected(false)
            }

            service.switchToLocalPlayback()
            service.notifyChange("com.example.music.seekchanged")
        }

        override fun onSessionSuspended(
            session: CastSession?,
            error: Int
        ) {
            // Suspension only logs, so playback stays on cast until a resume or an end.
            Log.d(
                "CastManager",
                "onSessionSuspended"
            )
        }
    }

    //UnRegister SessionManagerListener
    fun removeSessionListener() {
        sessionManager.removeSessionManagerListener(sessionListener, CastSession::class.java)

    }

    companion object CastSupport {
        fun isCastAvailable(context: Context): Boolean {
            // Any Exception from getSharedInstance is logged and turned into false rather than
            // rethrown.
            try {
                CastContext.getSharedInstance(context)
                return true
            } catch (e: Exception) {
                Log.e("EXCEPTION IN CAST", e.toString())
                return false
            }
        }
    }

}
