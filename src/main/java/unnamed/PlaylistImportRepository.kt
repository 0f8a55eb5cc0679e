package unnamed

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The .m3u files MediaStore knows, by path: what an import reads (ImportPlaylistViewModel.load). */
class PlaylistImportRepository(private val context: Context) {
    val importSources: List<String>
        get() = context.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf("_data"),
            "_data LIKE ?", arrayOf("%.m3u"), "_data")?.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }.orEmpty()
}

/** A LiveData of what the source gives, worked out off the main thread. */
fun <T> buildSourceMap(source: () -> T): LiveData<T> =
    MutableLiveData<T>().also { data -> BackgroundExecutor.execute { data.postValue(source()) } }
