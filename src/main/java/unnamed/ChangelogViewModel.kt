package unnamed

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import com.pelvefen.music.dialogs.bottomsheet.changelog.ChangelogEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The changelog sheet's entries, read from the changelog file in the app's assets. A file that
 * can't be read or parsed gives no entries; the reason is logged.
 */
class ChangelogViewModel(application: Application) : AndroidViewModel(application) {

    val changelog: Flow<List<ChangelogEntry>> = flow {
        val json = application.assets.open(FILE).bufferedReader().use { it.readText() }
        emit(parse(json))
    }.flowOn(Dispatchers.IO).catch { e ->
        Log.e(TAG, "The changelog could not be read: ${e.message}")
        emit(emptyList())
    }

    companion object {
        const val TAG = "ChangelogViewModel"
        const val FILE = "changelog.json"

        private val adapter: JsonAdapter<List<ChangelogEntry>> = Moshi.Builder().build()
            .adapter(Types.newParameterizedType(List::class.java, ChangelogEntry::class.java))

        /** The entries of the changelog's JSON text; a damaged text throws the adapters' error. */
        @JvmStatic
        @Throws(IOException::class)
        fun parse(json: String): List<ChangelogEntry> =
            adapter.fromJson(json) ?: throw IOException("The changelog is empty")
    }
}
