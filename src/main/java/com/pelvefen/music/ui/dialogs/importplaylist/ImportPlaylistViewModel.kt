package com.pelvefen.music.ui.dialogs.importplaylist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvefen.music.App
import com.pelvefen.music.folderqueue.Resource
import com.pelvefen.music.models.Song
import java.io.File
import unnamed.BackgroundExecutor

/** What an .m3u file gives: the library songs its entries name, in order, how many entries it has, and those not in the library. */
class ImportedPlaylist(val songs: List<Song>, val totalCount: Int, val missing: List<String>)

/** ImportPlaylistDialog's work: reads the .m3u at a path and matches its entries to the library's songs by path. */
class ImportPlaylistViewModel(application: Application) : AndroidViewModel(application) {

    fun load(path: String): LiveData<Resource<ImportedPlaylist>> {
        val result = MutableLiveData<Resource<ImportedPlaylist>>()
        val library = getApplication<App>().musicRepository.songCache.value.orEmpty().associateBy { it.path }
        BackgroundExecutor.execute {
            val outcome = runCatching {
                val file = File(path)
                // Lines starting with # are the #EXTM3U header and #EXTINF notes; the others name files,
                // relative ones from the playlist's folder.
                val entries = file.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
                val songs = ArrayList<Song>()
                val missing = ArrayList<String>()
                for (entry in entries) {
                    val entryFile = File(entry).let { if (it.isAbsolute) it else File(file.parentFile, entry) }
                    val song = library[entryFile.path] ?: library[entryFile.canonicalPath]
                    if (song != null) songs.add(song) else missing.add(entry)
                }
                ImportedPlaylist(songs, entries.size, missing)
            }
            result.postValue(outcome.fold({ Resource.Success(it) }, { Resource.Error(it) as Resource<ImportedPlaylist> }))
        }
        return result
    }
}
