package unnamed

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.MutableLiveData
import java.io.File

/**
 * Deletes songs from the device: their MediaStore rows and their files (through the document URI
 * the user picked, where there is one). The status goes to [state]; the count of deleted songs is
 * posted to [deleted] once done. The media change it notifies makes the library scan again.
 */
class SongDeleter(private val context: Context) {
    val state = MutableStatus()
    val deleted = MutableLiveData<Any?>()

    fun delete(request: DeleteRequest) {
        try {
            val resolver = context.contentResolver
            var failed = 0
            request.songs.forEachIndexed { index, song ->
                resolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id = ?", arrayOf(song.id.toString()))
                val document = request.safUris?.getOrNull(index)
                if (document != null) {
                    DocumentsContract.deleteDocument(resolver, document)
                } else if (!File(song.path).delete() && File(song.path).exists()) {
                    Log.w(TAG, "Could not delete ${song.path}")
                    failed++
                }
            }
            resolver.notifyChange(Uri.parse("content://media"), null)
            state.post(DeleteResultCallbacks.Done(request.songs.size - failed))
            deleted.postValue(request.songs.size - failed)
        } catch (e: Exception) {
            Log.e(TAG, "Deleting songs failed", e)
            state.post(DeleteResultCallbacks.Failed(e))
        }
    }

    companion object {
        private const val TAG = "SongDeleter"
    }
}
