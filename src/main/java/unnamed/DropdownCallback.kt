package unnamed

import android.graphics.Typeface
import android.widget.TextView
import com.pelvefen.music.fragments.tageditor.TagEditorFragment

/** Styles an option row of a tag editor dropdown, by kind: 6 marks the release type the field holds. */
class DropdownCallback(private val kind: Int, private val fragment: TagEditorFragment) : (Int, TextView) -> Unit {
    override fun invoke(position: Int, view: TextView) {
        when (kind) {
            6 -> {
                val current = fragment.binding.formFields.releaseTypeInput.text.toString()
                val chosen = fragment.releaseTypeOptions.getOrNull(position)?.label == current
                view.setTypeface(null, if (chosen) Typeface.BOLD else Typeface.NORMAL)
            }
        }
    }
}
