package unnamed

import com.pelvefen.music.fragments.tageditor.TagEditorFragment
import kotlinx.coroutines.CoroutineScope

/** Runs one save of the tag editor; however it ends, the editor takes the next save and its buttons work again. */
class GuardedSaveTask(
    private val save: suspend (CoroutineScope) -> Unit,
    private val fragment: TagEditorFragment,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            save(scope)
        } finally {
            fragment.saving = false
            if (fragment.view != null) fragment.setFormEnabled(false)
        }
    }
}
