package unnamed

import android.view.View
import kotlinx.coroutines.flow.combine

/**
 * Shows the metadata sheet's state while its view lives: the offered sources with the selected
 * one, the merge cards in merge mode, and the Use button enabled once a source is selected.
 */
class MetadataSheetLoader(private val sheet: MetadataSourceSheet) {
    suspend fun collect() {
        val viewModel = sheet.viewModel
        combine(viewModel.sources, viewModel.selectedKey, viewModel.mode, viewModel.mergeSides) { sources, key, mode, _ ->
            Triple(sources, key, mode)
        }.collect { (sources, key, mode) ->
            val binding = sheet.binding as MetadataSheetBinding
            val buttons = sheet.footerBinding as ButtonRowBinding
            sheet.listAdapter.submit(sources, key)
            val merging = mode == FieldMode.MERGE
            binding.recycler.visibility = if (merging) View.GONE else View.VISIBLE
            binding.recyclerMerge.visibility = if (merging) View.VISIBLE else View.GONE
            binding.emptyText.visibility = if (sources.isEmpty()) View.VISIBLE else View.GONE
            buttons.btnLeft.setText(if (merging) com.pelvefen.music.R.string.metadata_sheet_show_sources else com.pelvefen.music.R.string.metadata_sheet_compare)
            buttons.btnRight.isEnabled = key != null
            sheet.updateList()
        }
    }
}
