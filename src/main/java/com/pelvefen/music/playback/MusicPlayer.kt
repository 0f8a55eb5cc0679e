package com.pelvefen.music.playback

import android.support.v4.media.session.PlaybackStateCompat
import com.pelvefen.music.models.Song
import unnamed.PlaybackQueue
import unnamed.ServiceLocator

/** The older static face of playback, as the older helpers call it. */
object MusicPlayer {
    /** Takes the song out of the playing queue (the playing entry keeps playing). */
    @JvmStatic
    fun removeFromQueue(song: Song?) {
        if (song != null) PlaybackQueue.remove(listOf(song))
    }

    /** The older static face of the session's playback state. */
    object PlaybackState {
        /** Its one action: pause while the session plays, else play (does nothing with no service). */
        @JvmStatic
        fun performAction() {
            val controller = ServiceLocator.service?.mediaSessionHelper?.session?.controller ?: return
            if (controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) controller.transportControls.pause()
            else controller.transportControls.play()
        }
    }
}
