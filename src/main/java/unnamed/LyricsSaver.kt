package unnamed

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.fragments.lyrics.EditLyricsFragment
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.tag.TagField
import com.pelvefen.music.models.tag.TagLibIO
import java.io.File

/**
 * Saves the lyrics editor's text: into the song's file tag ([values] holds the LYRICS field to
 * write), or as a .lrc file in the folder the user picked. The outcome is shown as a snackbar
 * while [lifecycleOwner] is started.
 */
class LyricsSaver(
    val viewModel: EditLyricsViewModel,
    val lifecycleOwner: LifecycleOwner,
    val context: Context,
    host: EditLyricsFragment,
    val activity: MainActivity,
    val fragment: EditLyricsFragment,
) {
    val values = LinkedHashMap<TagField, String?>()

    val tagWriter = TagWriter()

    /** The MediaStore write request, whose approval saves again. */
    val launcher: ActivityResultLauncher<IntentSenderRequest> = host.saveLauncher

    /** The .lrc file written last. */
    var lyricsFileUri: Uri? = null

    init {
        tagWriter.progress.state.observe(lifecycleOwner) { result ->
            if (result is Boolean) {
                val message = if (result) R.string.lyrics_saved else R.string.lyrics_save_failed
                activity.showSnackbar(SnackbarMessage(null, context.getString(message), Snackbar.LENGTH_SHORT, 0))
            }
        }
    }

    inner class TagWriter {
        val progress = WriteProgress()
    }

    inner class WriteProgress {
        /** [LoadingState] while writing, then true or false for the outcome. */
        val state = MutableLiveData<Any?>()

        /** Writes [values] into each song's file; runs off the main thread. */
        fun writeTags(songs: List<Song>) {
            val fields = HashMap(values)
            val written = songs.all { TagLibIO.writeFields(File(it.path), fields, null, false) }
            if (written) viewModel.lyrics.postValue(false)
            state.postValue(written)
        }
    }

    /**
     * The folder chosen in the settings' lyrics folder receives "<file name>.lrc" with the
     * editor's text.
     */
    fun onLyricsFolderSelected() {
        val folder = AppSettings.getInstance(context).getLyricsFolder()
        if (folder.isEmpty()) return
        val song = fragment.songViewModel.song
        val text = values[TagField.LYRICS] ?: return
        val tree = Uri.parse(folder)
        val parent = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree))
        val resolver = context.contentResolver
        val name = File(song.path).nameWithoutExtension + ".lrc"
        val state = tagWriter.progress.state
        state.value = LoadingState
        TaskExecutor.instance.execute {
            val written = runCatching {
                val file = DocumentsContract.createDocument(resolver, parent, "application/octet-stream", name)
                    ?: return@runCatching false
                resolver.openOutputStream(file)?.use { it.write(text.toByteArray()) } ?: return@runCatching false
                lyricsFileUri = file
                true
            }.getOrDefault(false)
            state.postValue(written)
        }
    }
}
