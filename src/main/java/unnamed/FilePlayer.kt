package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri

/**
 * Plays one audio file opened from outside the app, on the system player. When it ends, [listener]
 * lets go of the audio focus and refreshes the controls. Positions are in milliseconds.
 */
class FilePlayer(context: Context, uri: Uri, private val listener: TypedHolder) {
    private val player = MediaPlayer()

    init {
        player.setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build(),
        )
        try {
            player.setDataSource(context, uri)
            player.setOnCompletionListener { listener.releaseAudioFocus(false) }
            // Throws for a file the system player can't read.
            player.prepare()
        } catch (e: Exception) {
            player.release()
            throw e
        }
    }

    val position: Int
        get() = player.currentPosition

    val duration: Int
        get() = player.duration.coerceAtLeast(0)

    val isPlaying: Boolean
        get() = player.isPlaying

    fun start() = player.start()

    fun pause() = player.pause()

    fun seekTo(positionMs: Int) = player.seekTo(positionMs.coerceIn(0, duration))

    fun release() = player.release()
}
