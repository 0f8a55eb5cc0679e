package unnamed

import com.pelvefen.music.autoeq.AutoEqEntry

/** A row of the AutoEq picker list; [stableId] keeps rows apart across submissions. */
sealed interface PickerRow {
    val stableId: Long
}

/** The card of the chosen headphone: its brand, its source, the listed count against the catalog's. */
data class HeaderRow(
    val title: String,
    val description: String,
    val count: Int,
    val total: Int,
    val iem: Boolean,
) : PickerRow {
    override val stableId: Long get() = -1L
}

/** A brand's section title. */
data class TitleRow(val title: String) : PickerRow {
    override val stableId: Long get() = ("title:" + title).hashCode().toLong() shl 1
}

/** One headphone; [labelOverride] is its model name without the brand (empty shows the label). */
data class HeadphoneRow(
    val entry: AutoEqEntry,
    val selected: Boolean,
    val labelOverride: String,
) : PickerRow {
    override val stableId: Long
        get() = ((entry.label + '|' + entry.source + '|' + entry.rig).hashCode().toLong() shl 1) or 1L
}

/** Nothing matches [message], the query typed. */
data class NoticeRow(val message: String) : PickerRow {
    override val stableId: Long get() = -2L
}
