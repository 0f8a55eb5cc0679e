package unnamed

import com.pelvefen.music.fragments.tageditor.TagEditorFragment
import com.pelvefen.music.models.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills the tag editor's fields from the file's own tags, by kind: 28 reads the tags of [song]'s
 * file (unless the view model holds them already) and shows each field's value that differs from
 * what the field holds.
 */
class LoadTagsTask(
    private val fragment: TagEditorFragment,
    private val song: Song,
    private val rows: List<TagFieldRow>,
    private val completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            28 -> {
                val viewModel = fragment.viewModel
                val tags = viewModel.tagFields ?: withContext(Dispatchers.IO) { readTags(song) }
                viewModel.tagFields = tags
                if (fragment.view == null) return
                for (row in rows) {
                    val value = row.reader(tags)
                    if (value.isNotEmpty() && value != row.view.text.toString()) {
                        TagEditorFragment.setTextAnimate(row.view, value)
                    }
                }
            }
        }
    }
}
