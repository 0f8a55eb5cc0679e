// Stands in for Android's MediaStore provider (the host's MediaProvider; Robolectric has none):
// answers the audio queries of content://media/external/audio/media from the audio files of one
// folder, with their tags read by the served jaudiotagger, those of .../audio/playlists from
// its .m3u files, and those of .../file from all its files. The start and the tests register it.
package standin

import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import java.util.zip.CRC32
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey

class FolderMediaStore(private val folder: File) : ContentProvider() {

    override fun onCreate(): Boolean = true

    /**
     * The folder's audio files as MediaStore rows; projection, selection and sort order work as
     * on a device, since they run as SQL over a table of those rows.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        val segments = uri.pathSegments
        val files = segments.size == 2 && segments[1] == "file"
        if (!files && (segments.size < 3 || segments[1] != "audio" || segments[2] !in setOf("media", "playlists"))) return null
        val db = SQLiteDatabase.create(null)
        try {
            db.execSQL(CREATE_TABLE)
            for (file in audioFiles()) db.insert("audio", null, rowOf(file))
            var table = "audio"
            var key = "_id"
            if (files) {
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT)")
                folder.walkTopDown().filter { it.isFile }.forEach { db.execSQL("INSERT INTO files VALUES (?, ?)", arrayOf<Any>(idOf(it.absolutePath), it.absolutePath)) }
                table = "files"
            }
            if (segments.getOrNull(2) == "playlists") {
                addPlaylists(db)
                table = if (segments.getOrNull(4) == "members") "members" else "playlists"
                if (table == "members") key = "playlist_id"
            }
            var where = selection
            var args: Array<out String>? = selectionArgs
            if (segments.size > 3) {
                where = if (where == null) "$key = ?" else "$key = ? AND ($where)"
                args = arrayOf(segments[3]) + (args ?: emptyArray())
            }
            db.query(table, projection, where, args, null, null, sortOrder).use { rows ->
                val result = MatrixCursor(rows.columnNames, rows.count)
                while (rows.moveToNext()) {
                    result.addRow(Array<Any?>(rows.columnCount) { column ->
                        when (rows.getType(column)) {
                            Cursor.FIELD_TYPE_NULL -> null
                            Cursor.FIELD_TYPE_INTEGER -> rows.getLong(column)
                            Cursor.FIELD_TYPE_FLOAT -> rows.getDouble(column)
                            else -> rows.getString(column)
                        }
                    })
                }
                return result
            }
        } finally {
            db.close()
        }
    }

    /**
     * Album art, as MediaProvider serves content://media/external/audio/albumart/<album id>: the
     * picture embedded in one of the album's files, else an image in the folder of one of them.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val segments = uri.pathSegments
        val albumId = segments.getOrNull(3)?.takeIf { segments[1] == "audio" && segments[2] == "albumart" }?.toLongOrNull()
            ?: throw FileNotFoundException(uri.toString())
        val files = audioFiles().filter { rowOf(it).getAsLong(MediaStore.Audio.Media.ALBUM_ID) == albumId }
        val art = files.firstNotNullOfOrNull { runCatching { AudioFileIO.read(it).tag?.firstArtwork?.binaryData }.getOrNull()?.takeIf { bytes -> bytes.isNotEmpty() } }
            ?: files.firstNotNullOfOrNull { file -> file.parentFile?.listFiles { f -> f.extension.lowercase(Locale.ROOT) in IMAGE_EXTENSIONS }?.minByOrNull { it.name }?.readBytes() }
            ?: throw FileNotFoundException("no album art for album $albumId")
        val copy = File.createTempFile("albumart", ".img").apply { deleteOnExit(); writeBytes(art) }
        return ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    /** A row's file is deleted with it, as on a device; the provider tells of the change. */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val id = uri.lastPathSegment?.toLongOrNull() ?: return 0
        val file = audioFiles().firstOrNull { idOf(it.absolutePath) == id } ?: return 0
        if (!file.delete()) return 0
        context!!.contentResolver.notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null)
        return 1
    }

    /**
     * MediaStore.createDeleteRequest / createWriteRequest: the PendingIntent of the system's
     * consent screen for the given rows (MediaProvider answers these calls with one). What the
     * user's "Allow" does there is [approve].
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method != CREATE_DELETE_REQUEST && method != CREATE_WRITE_REQUEST) return super.call(method, arg, extras)
        // MediaStore hands the rows over as the items of a ClipData.
        @Suppress("DEPRECATION")
        val clip = extras?.getParcelable<ClipData>(EXTRA_CLIP_DATA) ?: throw IllegalArgumentException("no uris")
        val uris = ArrayList((0 until clip.itemCount).map { clip.getItemAt(it).uri })
        val consent = Intent(ACTION_CONSENT).setPackage(context!!.packageName)
            .putExtra(EXTRA_METHOD, method)
            .putParcelableArrayListExtra(EXTRA_URI_LIST, uris)
        val pending = PendingIntent.getActivity(context, uris.hashCode(), consent, PendingIntent.FLAG_IMMUTABLE)
        return Bundle().apply { putParcelable(EXTRA_RESULT, pending) }
    }

    /**
     * The user allows the request shown by the consent screen: a delete request deletes the rows
     * and their files; a write request grants writing (the folder's files are writable already).
     */
    fun approve(consent: Intent) {
        if (consent.getStringExtra(EXTRA_METHOD) != CREATE_DELETE_REQUEST) return
        @Suppress("DEPRECATION")
        consent.getParcelableArrayListExtra<Uri>(EXTRA_URI_LIST)?.forEach { delete(it, null, null) }
    }

    private fun audioFiles(): List<File> =
        folder.walkTopDown().filter { it.isFile && it.extension.lowercase(Locale.ROOT) in MIME_TYPES }
            .sortedBy { it.path }.toList()

    /**
     * A file jaudiotagger can't read still gets a row, named after the file, as MediaStore does.
     */
    private fun rowOf(file: File): ContentValues {
        val audio = runCatching { AudioFileIO.read(file) }.getOrNull()
        val tag = audio?.tag
        fun field(key: FieldKey): String? = runCatching { tag?.getFirst(key) }.getOrNull()?.takeIf { it.isNotBlank() }
        val artist = field(FieldKey.ARTIST) ?: UNKNOWN
        val album = field(FieldKey.ALBUM) ?: file.parentFile?.name ?: UNKNOWN
        val albumArtist = field(FieldKey.ALBUM_ARTIST)
        return ContentValues().apply {
            put(MediaStore.Audio.Media._ID, idOf(file.absolutePath))
            put(MediaStore.Audio.Media.DATA, file.absolutePath)
            put(MediaStore.Audio.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Audio.Media.SIZE, file.length())
            put(MediaStore.Audio.Media.MIME_TYPE, MIME_TYPES[file.extension.lowercase(Locale.ROOT)])
            put(MediaStore.Audio.Media.TITLE, field(FieldKey.TITLE) ?: file.nameWithoutExtension)
            put(MediaStore.Audio.Media.ARTIST, artist)
            put(MediaStore.Audio.Media.ARTIST_ID, idOf("artist\u0000$artist"))
            put(MediaStore.Audio.Media.ALBUM, album)
            put(MediaStore.Audio.Media.ALBUM_ARTIST, albumArtist)
            put(MediaStore.Audio.Media.ALBUM_ID, idOf("album\u0000$album\u0000${albumArtist ?: artist}"))
            put(MediaStore.Audio.Media.COMPOSER, field(FieldKey.COMPOSER))
            put(MediaStore.Audio.Media.GENRE, field(FieldKey.GENRE))
            put(MediaStore.Audio.Media.TRACK, field(FieldKey.TRACK)?.toIntOrNull() ?: 0)
            put(MediaStore.Audio.Media.YEAR, field(FieldKey.YEAR)?.take(4)?.toIntOrNull() ?: 0)
            put(MediaStore.Audio.Media.DURATION, ((audio?.audioHeader?.preciseTrackLength ?: 0.0) * 1000).toLong())
            put(MediaStore.Audio.Media.DATE_ADDED, file.lastModified() / 1000)
            put(MediaStore.Audio.Media.DATE_MODIFIED, file.lastModified() / 1000)
            put(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME, file.parentFile?.name)
            put(MediaStore.Audio.Media.IS_MUSIC, 1)
        }
    }

    /**
     * The device's playlists: one per .m3u file of the folder, named after the file; its members
     * are the audio rows its entries name (relative ones from the file's folder), in its order.
     */
    private fun addPlaylists(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT, _data TEXT)")
        db.execSQL("CREATE TABLE entries (playlist_id INTEGER, play_order INTEGER, path TEXT)")
        for (file in folder.walkTopDown().filter { it.isFile && it.extension.lowercase(Locale.ROOT) == "m3u" }.sortedBy { it.path }) {
            val id = idOf(file.absolutePath)
            db.execSQL("INSERT INTO playlists VALUES (?, ?, ?)", arrayOf<Any>(id, file.nameWithoutExtension, file.absolutePath))
            file.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEachIndexed { order, entry ->
                val path = File(entry).let { if (it.isAbsolute) it else File(file.parentFile, entry) }.absolutePath
                db.execSQL("INSERT INTO entries VALUES (?, ?, ?)", arrayOf<Any>(id, order, path))
            }
        }
        db.execSQL("CREATE TABLE members AS SELECT audio.*, audio._id AS audio_id, entries.playlist_id AS playlist_id, " +
            "entries.play_order AS play_order FROM entries JOIN audio ON audio._data = entries.path")
    }

    private fun idOf(key: String): Long = CRC32().apply { update(key.toByteArray()) }.value and 0x7fffffffL

    companion object {
        const val AUTHORITY = MediaStore.AUTHORITY

        /** MediaStore's (hidden) call names and extras for consent requests. */
        private const val CREATE_DELETE_REQUEST = "create_delete_request"
        private const val CREATE_WRITE_REQUEST = "create_write_request"
        private const val EXTRA_CLIP_DATA = "clip_data"
        private const val EXTRA_URI_LIST = "uri_list"
        private const val EXTRA_RESULT = "result"
        private const val EXTRA_METHOD = "standin.method"
        const val ACTION_CONSENT = "standin.media.CONSENT"

        /** jaudiotagger reports every chunk it reads at INFO; held here so the level stays set. */
        private val JAUDIOTAGGER_LOG: Logger = Logger.getLogger("org.jaudiotagger").apply { level = Level.WARNING }
        private const val UNKNOWN = "<unknown>"
        private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "webp")

        private val MIME_TYPES = mapOf(
            "mp3" to "audio/mpeg", "flac" to "audio/flac", "ogg" to "audio/ogg", "oga" to "audio/ogg",
            "opus" to "audio/ogg", "m4a" to "audio/mp4", "aac" to "audio/aac", "wav" to "audio/x-wav",
            "aif" to "audio/x-aiff", "aiff" to "audio/x-aiff", "wma" to "audio/x-ms-wma", "dsf" to "audio/x-dsf"
        )

        private const val CREATE_TABLE = "CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, " +
            "_size INTEGER, mime_type TEXT, title TEXT, artist TEXT, artist_id INTEGER, album TEXT, album_artist TEXT, " +
            "album_id INTEGER, composer TEXT, genre TEXT, track INTEGER, year INTEGER, duration INTEGER, " +
            "date_added INTEGER, date_modified INTEGER, bucket_display_name TEXT, is_music INTEGER)"
    }
}
