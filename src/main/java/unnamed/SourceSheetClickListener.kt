package unnamed

import android.view.View

/**
 * The metadata sheet's buttons, by kind: 0 switches between the list of sources and the
 * field-by-field merge, 1 takes the selected source's fields into the tag editor.
 */
class SourceSheetClickListener(private val sheet: MetadataSourceSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = sheet.viewModel
        when (kind) {
            0 -> viewModel.modeState.value = if (viewModel.modeState.value == FieldMode.LIST) FieldMode.MERGE else FieldMode.LIST
            1 -> viewModel.currentTagData()?.let { sheet.loadTags(it) }
        }
    }
}
