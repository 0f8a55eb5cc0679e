package unnamed

import com.pelvefen.music.fragments.tageditor.TagEditorFragment
import com.pelvefen.music.models.Song
import kotlinx.coroutines.CoroutineScope

/** Follows a state of the tag editor, by kind: 1 shows the cover the editor holds for [song] on each change. */
class ObserveSelectionTask(
    private val fragment: TagEditorFragment,
    private val song: Song,
    private val completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> fragment.viewModel.saveState.collect(SearchCollector4(fragment, song))
        }
    }
}
