/*
 * Shared helpers for song lists: they format counts and durations, spot unknown album and artist
 * tags, and read or change favorites in the database. toggleFavorite reads the current profile and
 * checks membership in a transaction. It then deletes or inserts the favorite, recording a play
 * with the current time on insert. Finally it updates the profile and may post an event on the
 * bus.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.text.format.DateUtils
import com.pelvefen.music.R
import com.pelvefen.music.database.Database
import com.pelvefen.music.models.Song
import app.codec.NPFog
import java.util.ArrayList
import java.util.Locale

@JvmField
val ALBUM_ART_URI: Uri = Uri.parse("content://media/external/audio/albumart")

@JvmField
val COVER_FILE_NAMES = arrayOf("cover.jpg", "album.jpg", "folder.jpg", "cover.png", "album.png", "folder.png")

/**
 * Uses whichever text is non-empty, so a 185000 ms total with a count text gives count · 03:05.
 */
fun buildSubtitle(context: Context, songs: ArrayList<Song>): String {
    val duration = totalDuration(songs)
    val countStr = formatSongCount(context, songs.size)
    val durationStr = formatDuration(duration)
    return when {
        TextUtils.isEmpty(countStr) -> durationStr ?: ""
        TextUtils.isEmpty(durationStr) -> countStr
        else -> CamMath.joinWith(countStr, " · ", durationStr)
    }
}

fun isFavorite(context: Context, song: Song): Boolean {
    // Any failure, such as a database error, is reported as not a favorite.
    return try {
        val db = Database.getInstance(context)
        val profileId = db.settingsDao().currentProfile().id
        MathUtilsReplacement.transact(db.songPairDao().roomDatabase, true, false,
            FavoriteCheck(profileId, song.path))
    } catch (e: Exception) { false }
}

fun toggleFavorite(context: Context, song: Song) {
    val db = Database.getInstance(context)
    val settingsDao = db.settingsDao()
    val favDao = db.songPairDao()
    val profileId = settingsDao.currentProfile().id
    val isFav = MathUtilsReplacement.transact(favDao.roomDatabase, true, false,
        FavoriteCheck(profileId, song.path))
    // Membership is checked by path for the current profile, and the action is inverted.
    if (isFav) {
        favDao.delete(profileId, ViewHelpers.toKey(song.path))
    } else {
        favDao.insert(profileId, ViewHelpers.toKey(song.path))

        // Adding a favorite also stores a play entry stamped with the current time.
        val pd = db.playlistSource() as PlaylistData
        MathUtilsReplacement.transact(pd.roomDatabase, false, true,
            AddPlayTask(pd, song.path, System.currentTimeMillis()))
    }
    settingsDao.updateCurrent(profileId)

    // Post an update when no song is current or the toggled song is the current one
    val currentSong = EqualizerState.currentSong()
    // An id of -1 means no song is current.
    if (currentSong.id == -1L || currentSong.id == song.id) {
        val component = EntryPointResolver.resolve(context.applicationContext, SongComponent::class.java) as SingletonComponentImpl
        val comp = component.provider.get() as ArtistsComponent
        comp.bus.post(PlayEvent)
    }
}

fun filterValidSongs(songs: List<Song>): ArrayList<Song> {
    val validSongs = ArrayList<Song>()
    for (song in songs) {
        // Songs with an id of zero or less are dropped.
        if (song.id > 0L) {
            validSongs.add(song)
        }
    }
    return validSongs
}

fun buildSongCountAndDuration(context: Context, songs: ArrayList<Song>): String {
    val album_count = songs.size
    val songCount = context.resources.getQuantityString(R.plurals.t, album_count, album_count)
    // The separator here is double-spaced, unlike the one in buildSubtitle.
    return CamMath.joinWith(songCount, "  ·  ", formatDuration(totalDuration(songs)))
}

fun totalDuration(songs: List<Song>): Long {
    var totalDuration: Long = 0L
    for (song in songs) {
        totalDuration += song.duration
    }
    return totalDuration
}

fun formatDuration(millis: Long): String {
    // Integer division drops leftover milliseconds, so 1999 ms becomes one second.
    return DateUtils.formatElapsedTime(millis / 1000L)
}

fun formatSongCount(context: Context, count: Int): String {
    // Only a count of exactly 1 uses the first string, so 0 uses the second.
    val noun = if (count == 1) context.resources.getString(NPFog.d(2132019167)) else context.resources.getString(NPFog.d(2132019177))
    return count.toString() + " " + noun.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}

fun isUnknownAlbum(str: String?): Boolean {
    // Null, empty or the exact literal is unknown without trimming.
    if (str == null || str.length == 0 || str == "Unknown Album") {
        val value: Boolean = true
        return value
    }
    // The trim removes spaces and control characters, so a padded "Unknown" in any case also
    // matches.
    val obj: String = str.trim { it <= ' ' }.lowercase(Locale.getDefault())
    return obj == "unknown" || obj == "<unknown>"
}

// Returns the upper-cased first letter, or "-" for values starting with '<'
fun capitalizeFirst(str: String?): String? {
    if (str == null) return null
    if (str == "") return ""
    if (str.startsWith("<")) return "-"
    // Only the first character is kept, so "abba" gives "A".
    return str.first().toString().uppercase(Locale.ROOT)
}

fun isUnknownArtist(str: String?): Boolean {
    if (str == null || str.length == 0 || str == "Unknown Artist") {
        val value: Boolean = true
        return value
    }
    // The same rules as isUnknownAlbum apply, with only the exact literal differing.
    val obj: String = str.trim { it <= ' ' }.lowercase(Locale.getDefault())
    return obj == "unknown" || obj == "<unknown>"
}
