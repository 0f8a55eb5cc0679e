package com.pelvefen.music.notification

import android.app.Notification
import android.app.NotificationManager
import com.pelvefen.music.service.MusicService

/**
 * The playback notification the service keeps (id 1 on the playing_notification channel):
 * refreshArtwork rebuilds it from the current song; it stays up in the foreground while playing
 * and as a plain notification while paused. Once stopped, late updates are dropped.
 */
abstract class BaseNotification {
    lateinit var service: MusicService

    private var stopped = false

    fun init(service: MusicService) {
        this.service = service
    }

    /** Rebuilds the notification from the service's current song and state. */
    abstract fun refreshArtwork()

    /** Sets the stopped flag; an update clears it before it rebuilds. */
    fun clearArtwork(stopped: Boolean) {
        this.stopped = stopped
    }

    /** The callers' name for the stopped flag: true once stop() has taken the notification down. */
    fun isNotificationVisible(): Boolean = stopped

    fun showNotification(notification: Notification, playing: Boolean) {
        if (playing) {
            service.startForegroundWith(notification)
        } else {
            service.getSystemService(NotificationManager::class.java)?.notify(NOTIFICATION_ID, notification)
        }
    }

    fun stop() {
        stopped = true
    }

    companion object {
        const val NOTIFICATION_ID = 1
    }
}
