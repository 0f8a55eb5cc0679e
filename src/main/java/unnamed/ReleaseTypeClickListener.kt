package unnamed

import android.view.View
import android.widget.AdapterView
import com.pelvefen.music.fragments.tageditor.TagEditorFragment

/** A release type picked from the tag editor's dropdown: its label goes into the field. */
class ReleaseTypeClickListener(private val fragment: TagEditorFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val option = fragment.releaseTypeOptions.getOrNull(position) ?: return
        fragment.binding.formFields.releaseTypeInput.setText(option.label, false)
    }
}
