package unnamed

import android.content.ContentUris
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import com.pelvefen.music.models.Song

/**
 * Media-browser items.
 */
object MediaItems {
    private val ALBUM_ART: Uri = Uri.parse("content://media/external/audio/albumart")

    /**
     * A playable song; its id is the parent's id followed by the song id.
     */
    @JvmStatic
    fun fromSong(parentPrefix: String, song: Song): MediaBrowserCompat.MediaItem {
        val description =
            MediaDescriptionCompat.Builder()
                .setMediaId(parentPrefix + song.id)
                .setTitle(song.title)
                .setSubtitle(song.displayArtistName)
                .setIconUri(ContentUris.withAppendedId(ALBUM_ART, song.albumId))
                .build()
        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
    }

    /**
     * A browsable group, such as an album or a genre.
     */
    @JvmStatic
    fun group(mediaId: String, title: String, subtitle: String?): MediaBrowserCompat.MediaItem {
        val description =
            MediaDescriptionCompat.Builder()
                .setMediaId(mediaId)
                .setTitle(title)
                .setSubtitle(subtitle)
                .build()
        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
    }
}
