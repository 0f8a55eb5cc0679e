package unnamed

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.pelvefen.music.models.Song
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The lyrics editor's state: the draft to show ([draft], a [LoadedState]) and whether the editor
 * holds lyrics not yet saved ([lyrics]). The song comes from the editor's arguments; its file's
 * lyrics are the first draft.
 */
class EditLyricsViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    val song: Song? = savedStateHandle.get<Song>(LyricsSongInfo.KEY_SONG)

    /** True while the editor holds lyrics that differ from the file's. */
    val lyrics = MutableLiveData(false)

    val draft = MutableLiveData<Any?>()

    init {
        val current = song
        if (current != null && current.path.isNotEmpty()) {
            viewModelScope.launch {
                val text = withContext(Dispatchers.IO) { readTags(current).lyrics }
                if (text.isNotEmpty() && draft.value == null) {
                    draft.value = LoadedState(text)
                }
            }
        }
    }

    /** The clipboard's text becomes the draft; an empty clipboard changes nothing. */
    fun paste() {
        val context = getApplication<Application>()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString()
        if (!text.isNullOrEmpty()) {
            draft.value = LoadedState(text)
            lyrics.value = true
        }
    }

    /**
     * Fetches the song's lyrics from the lyrics service; what it finds becomes the draft. Nothing
     * found leaves the editor as it is and [notFound] set.
     */
    fun search() {
        val current = song ?: return
        LyricsFetcher(ResultEmitter { result ->
            if (result is DownloadFailure) {
                draft.postValue(LoadedState(result.message))
                lyrics.postValue(true)
            } else {
                notFound.postValue(true)
            }
        }).fetch(LyricsQuery(current.title, current.artistName, current.duration))
    }

    /** True once a web search found nothing. */
    val notFound = MutableLiveData(false)

    /** The .lrc (else .txt) file beside the song, named as the song's file, becomes the draft. */
    fun openFile() {
        val path = song?.path ?: return
        viewModelScope.launch {
            val text = withContext(Dispatchers.IO) {
                val audio = File(path)
                listOf("lrc", "txt")
                    .map { File(audio.parentFile, audio.nameWithoutExtension + "." + it) }
                    .firstOrNull { it.isFile }
                    ?.readText()
            }
            if (text != null) {
                draft.value = LoadedState(text)
                lyrics.value = true
            }
        }
    }

    /** An empty page: a draft of one blank line, which leaves the empty state for the editor. */
    fun createNew() {
        draft.value = LoadedState("\n")
        lyrics.value = true
    }
}
