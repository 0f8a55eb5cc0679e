package unnamed

import android.view.View
import androidx.core.os.bundleOf
import com.pelvefen.music.fragments.tageditor.TagEditorFragment
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.tag.TagField

/**
 * The tag editor's buttons, by kind: 0 leaves the editor, 1 picks a cover image, 2 saves, 3 opens
 * the metadata sheet seeded with the typed artist, title and album.
 */
class TagEditorClickListener(private val fragment: TagEditorFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            1 -> fragment.imageLauncher.launch("image/*")
            2 -> fragment.onActionClick()
            3 -> {
                val form = fragment.binding.formFields
                val song = fragment.getSongs().first() as Song
                val staged = fragment.collectFields()
                // The file's own values: what the sheet's merge compares the record against.
                val baseline = fragment.fieldsFor(song).associate { it.field to it.value } +
                    mapOf(TagField.TRACK to TagEditorFragment.formatNumber(song.trackNumber), TagField.DISC_NO to TagEditorFragment.formatNumber(song.discNumber))
                MetadataSourceSheet().apply {
                    arguments = bundleOf(
                        "seedArtist" to form.artistInput.text.toString(),
                        "seedTitle" to form.titleInput.text.toString(),
                        "seedAlbum" to form.albumInput.text.toString(),
                        "stagedFields" to UriBuilderHelper.toBundle(staged),
                        "baselineFields" to UriBuilderHelper.toBundle(baseline),
                    )
                }.show(fragment.parentFragmentManager, "MetadataSourceSheet")
            }
        }
    }
}
