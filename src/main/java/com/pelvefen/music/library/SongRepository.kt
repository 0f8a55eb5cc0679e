/*
 * Keeps one shared, lazily created repository that reads music rows from MediaStore and publishes
 * songs, an id-indexed song map, file tags and lyrics through LiveData. Songs flow from loadSongs
 * through queryAudioCursor, cursorToSongs and songFromCursor into songsLiveData, and SongsObserver
 * then rebuilds the SparseArray in the background. Tags flow from loadTagForSong, which posts
 * Loading and then Success, into LyricsObserver, which parses lyrics and posts them. Both
 * observers are registered as MediatorLiveData sources in init, so they run only while their
 * mediator has an active observer.
 */
package com.pelvefen.music.library

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.util.Log
import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.pelvefen.music.async.Resource
import unnamed.BackgroundExecutor
import unnamed.MusicUtils
import unnamed.SongDefaults
import com.pelvefen.music.database.PlaylistDatabase
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.Tag
import com.pelvefen.music.models.lyrics.Lyrics
import com.pelvefen.music.settings.SettingsStore
import com.pelvefen.music.utils.SongColumns
import java.io.File

class SongRepository private constructor() {

    // =========================================================================
    //  LiveData
    // =========================================================================

    private val tagsLiveData = MutableLiveData<Resource<Tag>>()
    val lyricsLiveData = MediatorLiveData<Lyrics>()
    private val songsLiveData = MutableLiveData<ArrayList<Song>>()
    private val songsByIdLiveData = MediatorLiveData<SparseArray<Song>>()

    val tags: LiveData<Resource<Tag>>
        get() = tagsLiveData
    val songs: LiveData<ArrayList<Song>>
        get() = songsLiveData
    @get:JvmName("getSongsByIdLiveData")
    val songsById: LiveData<SparseArray<Song>>
        get() = songsByIdLiveData

    /**
     * Runs only for Success resources, so a Loading value leaves the last lyrics in place. Reading
     * and parsing are done on BackgroundExecutor, and any exception posts null instead of
     * propagating.
     */
    private class LyricsObserver(private val target: MediatorLiveData<Lyrics>) :
        Observer<Resource<Tag>> {
        override fun onChanged(resource: Resource<Tag>) {
            BackgroundExecutor.execute {
                if (resource is Resource.Success<*>) {
                    try {
                        val tag = (resource as Resource.Success<Tag>).data!!
                        val lText = Lyrics.getLyrics(
                            tag.lyrics, tag.song!!,
                            File(tag.song.path)
                        )

                        // A non-null but empty lyric text gives null lyrics. A null text is still
                        // handed to Lyrics.parse.
                        val lyrics = if (lText != null && lText.isEmpty()) null
                        else Lyrics.parse(
                            tag.song, lText
                        )

                        target.postValue(lyrics)
                    } catch (e: Exception) {
                        target.postValue(null)
                    }
                }
            }

        }
    }

    private class SongsObserver(private val target: MediatorLiveData<SparseArray<Song>>) :
        Observer<ArrayList<Song>> {
        /**
         * Builds a fresh map on each change. If two songs share an id, the later one in the list
         * wins.
         */
        override fun onChanged(songs: ArrayList<Song>) {
            BackgroundExecutor.execute {
                val map = SparseArray<Song>()
                for (song in songs) map.put(song.id.toInt(), song)
                target.postValue(map)
            }
        }
    }

    init {
        lyricsLiveData.addSource(tagsLiveData, LyricsObserver(lyricsLiveData))
        songsByIdLiveData.addSource(songsLiveData, SongsObserver(songsByIdLiveData))
    }

    /**
     * Queries MediaStore for music files.
     * Any folders stored as filters in the PlaylistDatabase are excluded.
     */
    fun queryAudioCursor(
        context: Context,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String = MediaStore.Audio.Media._ID
    ): Cursor? {
        // With a non-blank selection, the music and non-empty-title conditions are prepended and
        // joined with AND. Otherwise only those two conditions are used.
        var baseSelection = selection?.trim()?.takeIf { it.isNotEmpty() }
            ?.let { "is_music=1 AND title != '' AND $selection" }
            ?: (MediaStore.Audio.AudioColumns.IS_MUSIC + "=1 AND " + MediaStore.Audio.AudioColumns.TITLE + " != ''")

        var baseArgs = selectionArgs
        val filters = PlaylistDatabase.getInstance(context).getPlaylistDao().getAllFilters()
        // Exclusion clauses are appended after the caller's selection, and their args are appended
        // after the caller's args, so the placeholder order matches. For example, filters "/a" and
        // "/b" add "_data NOT LIKE ? AND _data NOT LIKE ?" with args "/a%" and "/b%".
        if (filters.isNotEmpty()) {
            baseSelection = buildExclusionSelection(baseSelection, filters.size)

            val filterArgs = ArrayList<String>(filters.size)
            for (f in filters) {
                filterArgs.add(f.path)
            }
            baseArgs = combine(baseArgs, filterArgs)
        }

        var result: Cursor? = null
        // Any exception from the resolver is swallowed and null is returned. cursorToSongs and
        // getSongOrEmpty both accept null.
        try {
            result = context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                SongColumns.projection,
                baseSelection,
                baseArgs,
                sortOrder
            )
        } catch (ignored: Exception) {
        }
        return result
    }

    // =========================================================================
    //  Song loading
    // =========================================================================

    /**
     * Loads songs from MediaStore, keeping only those whose duration reaches
     * the configured threshold (in seconds).
     */
    private fun loadFilteredSongs(context: Context): ArrayList<Song> {
        val cursor = queryAudioCursor(context, null, null)
        // The stored setting is multiplied by 1000 and compared against each song's duration. A
        // setting of 30 keeps songs with duration of at least 30000.
        val durationThreshold = SettingsStore.getInstance(context).lastSyncVersion * 1000

        val temp = ArrayList<Song>()
        for (song in cursorToSongs(cursor)) {
            if (song.duration >= durationThreshold) temp.add(song)
        }

        return ArrayList(temp)
    }

    fun loadSongs(context: Context) {
        BackgroundExecutor.execute {
            songsLiveData.postValue(loadFilteredSongs(context))
        }
    }

    // =========================================================================
    //  Lyrics / tag loading
    // =========================================================================

    private var tagCounter = 0
    /**
     * A song with id -1 is loaded only when forced is true.
     */
    fun loadTagForSong(song: Song, forced: Boolean = false) {
        // tagCounter increases by one on every call, including calls that return early.
        Log.e("SONGTAG", "${tagCounter++} ${song.title}")
        var currentTagSong: Song? = null
        if (song.id != -1L) {
            val `val` = tagsLiveData.value
            if (`val` is Resource.Success<*>) {
                currentTagSong = (`val` as Resource.Success<Tag>).data?.song
            }
        }

        // The current tag's song is compared with != (equals). Asking again for the song already
        // tagged is skipped unless forced.
        val loadNeeded = song.id != -1L && currentTagSong != song
        val shouldLoad = loadNeeded || forced
        if (!shouldLoad) return

        // Sets Loading synchronously through setValue, so this must be called on the main thread.
        // The result then arrives later through postValue.
        tagsLiveData.value = Resource.Loading
        BackgroundExecutor.execute {
            Log.d("LOADING TAGS", "LOADING ${song.id}")
            val tag = Tag(song, song.path)
            tagsLiveData.postValue(Resource.Success(tag))
        }
    }

    // =========================================================================
    //  Cursor → Song mapping
    // =========================================================================

    fun getSongOrEmpty(data: Cursor?): Song {
        // Only the first row is used. Without a cursor or rows, SongDefaults.EMPTY is returned.
        val song = if (data != null && data.moveToFirst()) songFromCursor(data)
        else SongDefaults.EMPTY
        // The cursor is always closed here, so callers must not use it afterwards.
        data?.close()
        return song
    }

    fun cursorToSongs(data: Cursor?): ArrayList<Song> {
        val songs = ArrayList<Song>()
        // Maps every row in cursor order and then closes the cursor. Null or empty input gives an
        // empty list.
        if (data != null && data.moveToFirst()) {
            do {
                songs.add(songFromCursor(data))
            } while (data.moveToNext())
        }
        data?.close()
        return songs
    }

    fun getSongById(context: Context, id: Int): Song {
        return getSongOrEmpty(
            queryAudioCursor(context, MediaStore.Audio.Media._ID + "=?", arrayOf(id.toString()))
        )
    }

    /**
     * Column indices are positional and must stay in step with the order of
     * SongColumns.projection. A column that cannot be read falls back to -1 or an empty string.
     */
    fun songFromCursor(data: Cursor): Song {
        val id = getIntOrDefault(data, 0, -1)
        val title = getStringOrDefault(data, 1, "")
        val totalTrackNumber = getIntOrDefault(data, 2, -1)

        // Values of 1000 and above carry the disc number in the thousands
        val discNumber: Int
        val trackNumber: Int
        // A raw value of 2005 gives disc 2 and track 5. A value of 7 gives disc 0 and track 7. The
        // default -1 stays as track -1 on disc 0.
        if (totalTrackNumber >= 1000) {
            discNumber = totalTrackNumber / 1000
            trackNumber = totalTrackNumber % 1000
        } else {
            discNumber = 0
            trackNumber = totalTrackNumber
        }

        val year = getIntOrDefault(data, 3, -1)
        val albumId = getLongOrDefault(data, 4, -1).toLong()
        val albumName = getStringOrDefault(data, 5, "")
        val artistId = getLongOrDefault(data, 6, -1).toLong()
        val duration = getLongOrDefault(data, 7, -1).toLong()
        val location = getStringOrDefault(data, 8, "")
        val dateAdded = getLongOrDefault(data, 9, -1).toLong()
        // Any name that MusicUtils.isUnknownArtist flags is replaced with the literal "Unknown
        // Artist". Column 13 gets the same check.
        val artistName =
            getStringOrDefault(data, 10, "").let { if (MusicUtils.isUnknownArtist(it)) "Unknown Artist" else it }
        val genre = getStringOrDefault(data, 11, "")
        val size = getLongOrDefault(data, 12, -1).toLong()
        val uAlbumName =
            getStringOrDefault(data, 13, "").let { if (MusicUtils.isUnknownArtist(it)) "Unknown Artist" else it }

        return Song(
            id,
            title,
            trackNumber,
            discNumber,
            year,
            albumId,
            albumName,
            artistId,
            duration,
            location,
            dateAdded,
            artistName,
            size,
            genre,
            uAlbumName
        )
    }

    private fun getLongOrDefault(cursor: Cursor, index: Int, defValue: Long): Long {
        var value = defValue
        try {
            value = cursor.getLong(index)
        } catch (ignored: Exception) {
        }

        return value
    }

    private fun getIntOrDefault(cursor: Cursor, index: Int, defValue: Int): Int {
        var value = defValue
        try {
            value = cursor.getInt(index)
        } catch (ignored: Exception) {
        }

        return value
    }

    /**
     * Null strings fall back to defVal, and the result is trimmed in every case.
     */
    private fun getStringOrDefault(cursor: Cursor, index: Int, defVal: String): String {
        var value = defVal
        try {
            val string = cursor.getString(index)
            if (string != null) value = string
        } catch (ignored: Exception) {
        }

        return value.trim()
    }

    // Appends each excluded folder as a LIKE prefix pattern after the existing args
    private fun combine(arr1: Array<String>?, arr2: List<String>): Array<String> {
        // A null arr1 counts as empty, so the result holds only the filter patterns.
        val arr1Len = if (arr1 != null) arr1.size else 0
        val arr2Len = arr2.size

        // The initial "n = i" entries are placeholders. The copy and the loop overwrite every
        // slot.
        val result = Array(arr1Len + arr2Len) { i -> "n = $i" }
        arr1?.copyInto(result)

        for (i in arr1Len..<(arr1Len + arr2Len)) {
            // Adding "%" turns each folder path into a prefix match for LIKE, so files in
            // subfolders are excluded too.
            result[i] = arr2[i - arr1Len] + "%"
        }
        return result
    }

    private fun buildExclusionSelection(selection: String?, count: Int): String {
        val trimmed = selection?.trim()
        // The only caller passes a non-null, non-blank selection, so the prefix is always that
        // selection followed by AND.
        val prefix = if (trimmed != "") (selection + " AND ") else ""
        val sb = StringBuilder(prefix)
        sb.append(MediaStore.Audio.AudioColumns.DATA + " NOT LIKE ?")
        // Emits exactly count placeholders in total, one before the loop and count - 1 inside it,
        // to match the filter args appended by combine.
        repeat(count - 1) { sb.append(" AND " + MediaStore.Audio.AudioColumns.DATA + " NOT LIKE ?") }
        return sb.toString()
    }

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * outside the lock.
         */
        @Volatile
        private var _instance: SongRepository? = null

        val instance: SongRepository
            get() {
                // Double-checked locking: the outer check avoids taking the lock once the instance
                // exists, and the inner check stops two racing threads from both creating one.
                if (_instance == null) {
                    synchronized(this) {
                        if (_instance == null) {
                            _instance = SongRepository()
                        }
                    }
                }
                return _instance!!
            }
    }
}
