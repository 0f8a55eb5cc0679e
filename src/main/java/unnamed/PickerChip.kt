package unnamed

/**
 * The headphone-type filter chips of the AutoEq picker; [form] is the catalog entry's form a chip
 * keeps (null keeps every entry).
 */
enum class PickerChip(val form: String?) {
    All(null),
    OverEar("over-ear"),
    Iem("in-ear"),
    Earbud("earbud");

    fun matches(entryForm: String): Boolean = form == null || form.equals(entryForm, ignoreCase = true)
}
