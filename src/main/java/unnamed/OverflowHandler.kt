package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.database.BlacklistDaoImpl
import com.pelvefen.music.database.Database
import com.pelvefen.music.dialogs.playlist.AddSongsToPlaylistDialog
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.Genre
import com.pelvefen.music.models.Song
import java.io.File

/**
 * Carries out an action picked in an item's menu: adding the item's songs to a playlist, going to
 * the item's album, artist or album artist, opening the tag editor, the lyrics editor, a song's details or the delete dialog
 * of a song or an album, sharing a song's file, favouriting a song, pinning an item or
 * blacklisting a song's folder. Other ids are left to the menus that handle them themselves.
 */
class OverflowHandler {

    fun handle(
        item: Parcelable,
        itemId: Int,
        activity: FragmentActivity,
        navigator: MainNavigator,
        panelHost: MainActivity?,
        host: MainActivity?,
    ) {
        when (itemId) {
            // Play next and add to queue: the item's songs go into the queue.
            R.id.play_next, R.id.add_to_queue -> QueueManager.addToQueue(songsOf(item), itemId == R.id.play_next)
            R.id.add_to_playlist -> AddSongsToPlaylistDialog.Companion().show(activity, ArrayList(songsOf(item)))
            R.id.go_to_album -> when (item) {
                is Song -> navigator.goToAlbumDetailByName(item.albumName, item.albumArtist)
                is Album -> navigator.goToAlbumDetail(item)
            }
            R.id.go_to_artist -> when (item) {
                is Song -> navigator.goToArtistByName(item.artistName)
                is Album -> navigator.goToArtistByName(item.artistName)
                is Artist -> navigator.goToArtistDetail(item.actualName)
            }
            R.id.go_to_album_artist -> when (item) {
                is Song -> navigator.goToArtistByName(item.albumArtist)
                is Album -> navigator.goToArtistByName(item.albumArtist)
            }
            R.id.go_to_genre -> if (item is Genre) navigator.goToGenreDetail(item.name)
            R.id.tag_editor -> {
                panelHost?.closeSheet()
                navigator.showTagEditor(item)
            }
            R.id.share -> if (item is Song) share(activity, item)
            R.id.lyrics -> if (item is Song) {
                panelHost?.closeSheet()
                navigator.navController.navigate(R.id.edit_lyrics, LyricsSongInfo(item).toBundle(), NavOptionsFactory.detailOptions())
            }
            R.id.details -> if (item is Song) {
                SongInfoFragment().apply { arguments = Bundle().apply { putParcelable("song", item) } }
                    .show(activity.supportFragmentManager, "song_info")
            }
            R.id.delete -> if (host != null) when (item) {
                is Song -> AppUtils2.showDeleteSongsDialog(host, arrayListOf<Song?>(item))
                is Album -> AppUtils2.showDeleteSongsDialog(host, ArrayList<Song?>(item.songs))
            }
            R.id.favorite -> MediaUtils.findSongActions(item)?.let { toggleFavorite(activity, it) }
            R.id.pin -> pinKey(item)?.let { (kind, key) -> togglePin(activity, kind, key) }
            R.id.blacklist -> MediaUtils.findSongActions(item)?.let {
                BlacklistStore(BlacklistDaoImpl(Database.getInstance(activity))).post(BlacklistConfig(listOf(File(it.path).parent!!), false))
            }
        }
    }

    /** Pins the item in pinned_item, or takes its pin off when it is pinned. */
    private fun togglePin(activity: FragmentActivity, kind: String, key: String) {
        val database = Database.getInstance(activity)
        BackgroundExecutor.execute {
            val db = database.openHelper.writableDatabase
            if (db.delete("pinned_item", "kind = ? AND `key` = ?", arrayOf(kind, key)) == 0) {
                db.execSQL("INSERT INTO pinned_item (kind, `key`, pinned_at) VALUES (?, ?, ?)", arrayOf<Any?>(kind, key, System.currentTimeMillis()))
            }
        }
    }

    /** The songs an item stands for. */
    private fun songsOf(item: Parcelable): List<Song> = when (item) {
        is Album -> item.songs
        is Artist -> item.songs
        is Genre -> item.songs
        else -> listOfNotNull(MediaUtils.findSongActions(item))
    }

    /** Sends the song's file through the app's file provider. */
    private fun share(activity: FragmentActivity, song: Song) {
        val uri = FileProvider.getUriForFile(activity, "com.example.player.provider", File(song.path))
        val intent = Intent(Intent.ACTION_SEND)
            .setType("audio/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_song)))
    }

    companion object {
        /** The kind and key an item is pinned under in pinned_item. */
        @JvmStatic
        fun pinKey(item: Any?): Pair<String, String>? = when (item) {
            is Album -> "album" to item.id.toString()
            is Artist -> "artist" to item.actualName
            else -> MediaUtils.findSongActions(item)?.let { "song" to it.id.toString() }
        }
    }
}
