package unnamed

import android.os.Build
import android.provider.MediaStore
import android.content.ContentUris
import androidx.activity.result.IntentSenderRequest
import com.google.android.material.snackbar.Snackbar
import com.pelvefen.music.R
import com.pelvefen.music.fragments.tageditor.TagEditorFragment
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.tag.TagField
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the tag editor's fields into its songs' files, by kind: 1 checks the form (a song needs a
 * title), asks for MediaStore write consent for files the app may not write, and hands the fields
 * to the view model's save.
 */
class SaveTagsTask(
    private val kind: Int,
    private val completion: Any?,
    private val fragment: TagEditorFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 1) return
        val fields = fragment.collectFields()
        // A song without a title is refused: the Save button shakes and nothing is written.
        if (fragment.mode is SongMode && fields[TagField.TITLE].isNullOrBlank()) {
            fragment.shakeButton()
            fragment.showSnackBar(R.string.tag_editor_title_required, Snackbar.LENGTH_SHORT)
            return
        }
        // The dropdown shows labels; the file gets the release type's token.
        fields[TagField.RELEASE_TYPE]?.let { label ->
            fields[TagField.RELEASE_TYPE] = fragment.releaseTypeOptions.firstOrNull { it.label == label }?.token ?: label
        }
        val songs = fragment.getSongs().filterIsInstance<Song>()
        val locked = songs.filter { !File(it.path).canWrite() }
        if (locked.isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The save runs again from the consent's result.
            val uris = locked.map { ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, it.id) }
            val request = MediaStore.createWriteRequest(fragment.requireActivity().contentResolver, uris)
            fragment.permissionLauncher.launch(IntentSenderRequest.Builder(request.intentSender).build())
            return
        }
        fragment.setFormEnabled(true)
        @Suppress("UNCHECKED_CAST")
        val grouped = songs.groupBy { it.path }.entries.toList() as List<Map.Entry<String, List<Any?>>>
        fragment.viewModel.saveTags(grouped, fields.mapKeys { it.key.name })
        fragment.showSnackBar(R.string.tag_editor_saved, Snackbar.LENGTH_SHORT)
    }
}
