package com.pelvefen.music.notification

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.pelvefen.music.R
import com.pelvefen.music.service.MusicService

/** The playback notification's buttons; each sends its action to MusicService. */
class NotificationActions {
    companion object {
        fun createFavoriteAction(isFavorite: Boolean, service: MusicService): NotificationCompat.Action =
            NotificationCompat.Action(
                if (isFavorite) R.drawable.nr else R.drawable.nq,
                service.getString(R.string.player_favorite),
                servicePendingIntent(service, "com.example.music.togglefavorite"),
            )

        fun createPlayPauseAction(isPlaying: Boolean, service: MusicService): NotificationCompat.Action =
            NotificationCompat.Action(
                if (isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_play,
                service.getString(if (isPlaying) R.string.player_pause else R.string.player_play),
                servicePendingIntent(service, "com.example.music.togglepause"),
            )

        fun createPreviousAction(service: MusicService): NotificationCompat.Action =
            NotificationCompat.Action(
                R.drawable.ic_skip_previous,
                service.getString(R.string.player_previous),
                servicePendingIntent(service, "com.example.music.rewind"),
            )

        fun createNextAction(service: MusicService): NotificationCompat.Action =
            NotificationCompat.Action(
                R.drawable.ic_skip_next,
                service.getString(R.string.player_next),
                servicePendingIntent(service, "com.example.music.skip"),
            )

        private fun servicePendingIntent(service: MusicService, action: String): PendingIntent {
            val intent = Intent(action).setComponent(ComponentName(service, MusicService::class.java))
            return PendingIntent.getService(service, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }
    }
}
