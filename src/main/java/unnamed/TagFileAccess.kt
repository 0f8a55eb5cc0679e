package unnamed

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.tag.JAudioTag
import com.pelvefen.music.models.tag.TagField
import com.pelvefen.music.models.tag.TagFields
import com.pelvefen.music.models.tag.TagLibIO
import java.io.File

// The tag editor's file access, on its repository (a ContentFileWriter made from a Context).

/** The tags of the file at [path], read with jaudiotagger; null without a path. */
fun ContentFileWriter.getAll(path: String?, readPictures: Boolean): TagFields? =
    path?.let { readTags(Song(path = it)) }

/**
 * Writes one save of the tag editor into each file of [editState]'s groups: the fields, and the
 * new cover when one was picked. The files are then scanned again, so the library takes the new
 * tags.
 */
fun ContentFileWriter.writeTags(groupedEntries: List<Map.Entry<String, List<Any?>>>, editState: EditState) {
    val context = target as Context
    val fields = editState.fields.mapNotNull { (name, value) ->
        runCatching { TagField.valueOf(name) }.getOrNull()?.let { it to value?.toString() }
    }.toMap()
    val cover = editState.thumbNail?.let { url ->
        runCatching { context.contentResolver.openInputStream(Uri.parse(url))?.use { it.readBytes() } }.getOrNull()
    }
    val paths = groupedEntries.map { it.key }
    for (path in paths) {
        if (!TagLibIO.writeFields(File(path), fields, cover, false)) Log.w("TagFileAccess", "Tags not written: $path")
    }
    MediaScannerConnection.scanFile(context, paths.toTypedArray(), null, null)
    context.contentResolver.notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null)
}

/** The tags of the song's file, read with jaudiotagger; empty fields where the file has none. */
fun readTags(song: Song): TagFields {
    val tag = JAudioTag(song = song, path = song.path, fallbackWhenFileNotFound = true)
    return TagFields(
        title = tag.title, artist = tag.artist, artists = tag.artists,
        album = tag.albumName, albumArtist = tag.albumArtist, albumArtists = tag.albumArtists,
        genre = tag.genre, genres = tag.genres, year = tag.year,
        track = tag.track, trackTotal = tag.trackTotal, disc = tag.disc, discTotal = tag.discTotal,
        composer = tag.composer, lyrics = tag.lyrics, releaseType = tag.releaseType,
        isCompilation = tag.isCompilation,
        replayGainTrack = tag.replayGainTrack, replayGainAlbum = tag.replayGainAlbum,
        hasCover = tag.hasCover,
    )
}
