package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Takes the fields of the chosen record into the tag editor: merged as the sheet's mode and sides
 * say, handed back as the "metadata_source_request" result, after which the sheet closes.
 */
class TagsLoader(private val sheet: MetadataSourceSheet, private val data: TagData) {
    suspend fun collect() {
        val fields = sheet.viewModel.mergedFields(SourceOption(data.sideData.provider, data.sideData))
        val prefilled = Bundle()
        fields.forEach { (field, value) -> prefilled.putString(field.name, value) }
        sheet.parentFragmentManager.setFragmentResult(
            "metadata_source_request",
            bundleOf(
                "metadata_source_fields" to prefilled,
                "metadata_source_changed_fields" to fields.keys.map { it.name }.toTypedArray(),
            ),
        )
        sheet.dismiss()
    }
}
