package unnamed

import com.pelvefen.music.autoeq.AutoEqCatalog
import com.pelvefen.music.autoeq.AutoEqEntry

/**
 * The catalog side of the AutoEq picker: how many entries the catalog holds, and whether it is
 * still missing.
 */
data class PickerState(val total: Int, val missing: Boolean)

/** What the picker sheet renders: its rows, the loading flag and error, the chip and the pending pick. */
data class PickerUiState(
    val rows: List<PickerRow>,
    val loading: Boolean,
    val error: String?,
    val selectedChip: PickerChip,
    val pendingModel: AutoEqEntry?,
)

/** The catalog's size against the entries the picker holds; no catalog counts as missing. */
fun selectInitialMatches(entries: List<PickerItem>, catalog: AutoEqCatalog?): PickerState =
    PickerState(catalog?.profiles?.size ?: entries.size, catalog == null)

/**
 * The entries of the chosen type whose label holds every word of the query, ignoring case. Nothing
 * is listed while the catalog loads.
 */
fun filterResults(
    state: AutoEqPickerState,
    entries: List<PickerItem>,
    query: String,
    chip: PickerChip,
    catalog: AutoEqCatalog?,
): List<PickerItem> {
    if (state == AutoEqPickerState.Loading || catalog == null) return emptyList()
    val words = query.trim().split(' ').filter { it.isNotEmpty() }
    return entries.filter { item ->
        chip.matches(item.entry.form) && words.all { item.entry.label.contains(it, ignoreCase = true) }
    }
}

/**
 * The picker's rows: the picked headphone's card, then each brand's title over its headphones, or
 * the notice that nothing matches the query. None while loading.
 */
fun pickerRows(
    loading: Boolean,
    items: List<PickerItem>,
    match: PickerState,
    chosen: AutoEqEntry?,
    query: String,
): List<PickerRow> {
    if (loading) return emptyList()
    val rows = ArrayList<PickerRow>()
    if (chosen != null) {
        rows.add(HeaderRow(brandOf(chosen.label), chosen.source, items.size, match.total, chosen.form == "in-ear"))
    }
    if (items.isEmpty()) {
        rows.add(NoticeRow(query))
        return rows
    }
    for ((brand, group) in items.groupBy { brandOf(it.entry.label) }) {
        rows.add(TitleRow(brand))
        for (item in group) {
            rows.add(HeadphoneRow(item.entry, item.entry == chosen, item.entry.label.removePrefix(brand).trim()))
        }
    }
    return rows
}

/** The first word of a catalog label, its brand. */
fun brandOf(label: String): String = label.trim().substringBefore(' ')
