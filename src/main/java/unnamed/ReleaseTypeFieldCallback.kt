package unnamed

import com.pelvefen.music.fragments.tageditor.TagEditorFragment
import com.pelvefen.music.models.tag.ReleaseType
import com.pelvefen.music.models.tag.TagFields

/** Reads the release type from a file's tags as the tag editor shows it, by kind: 25 its label. */
class ReleaseTypeFieldCallback(private val kind: Int, private val fragment: TagEditorFragment) : (TagFields) -> String {
    override fun invoke(tags: TagFields): String = when (kind) {
        25 -> ReleaseType.labelForRaw(fragment.requireContext(), tags.releaseType)
        else -> throw IllegalStateException("ReleaseTypeFieldCallback kind $kind")
    }
}
