package unnamed

import android.app.Application
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.pelvefen.music.models.FileSong
import com.pelvefen.music.models.tag.JAudioTag

/**
 * The external player's view model: reads the title, artist and album of the file it was opened
 * with (the file's tags, else the system's metadata reader, else the file's name) into [liveData].
 */
class ExternalPlayerViewModel(application: Application) : AndroidViewModel(application), UriImporter {

    val liveData = MutableLiveData<Any?>()

    override val uriSource: UriSource = UriSource { uri -> read(uri) }

    override fun onImported(value: Any?) {
        liveData.postValue(value)
    }

    private fun read(uri: Uri): FileSong {
        val name = displayName(uri)
        val path = uri.path
        if (uri.scheme == "file" && path != null) {
            val tag = JAudioTag(path = path, fallbackWhenFileNotFound = true)
            if (tag.title.isNotBlank()) {
                return FileSong(tag.title, tag.artist.ifBlank { UNKNOWN_ARTIST }, tag.albumName.ifBlank { UNKNOWN_ALBUM }, uri)
            }
        }
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(getApplication(), uri)
            FileSong(
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)?.takeIf { it.isNotBlank() } ?: name,
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)?.takeIf { it.isNotBlank() } ?: UNKNOWN_ARTIST,
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)?.takeIf { it.isNotBlank() } ?: UNKNOWN_ALBUM,
                uri,
            )
        } catch (e: Exception) {
            FileSong(name, UNKNOWN_ARTIST, UNKNOWN_ALBUM, uri)
        } finally {
            retriever.release()
        }
    }

    /** The file's name as its provider gives it, else the last segment of the URI, without extension. */
    private fun displayName(uri: Uri): String {
        val fromProvider = if (uri.scheme == "content") {
            runCatching {
                getApplication<Application>().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                    if (it.moveToFirst()) it.getString(0) else null
                }
            }.getOrNull()
        } else null
        return (fromProvider ?: uri.lastPathSegment ?: uri.toString()).substringBeforeLast('.')
    }

    companion object {
        private const val UNKNOWN_ARTIST = "Unknown Artist"
        private const val UNKNOWN_ALBUM = "Unknown Album"
    }
}
