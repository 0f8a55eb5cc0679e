package unnamed

/**
 * A side picked on a card of the metadata merge list, by kind: 7 records it as the side the
 * field keeps in [sheet]'s merge and shows the list again.
 */
class PasswordState(private val kind: Int, private val sheet: MetadataSourceSheet) : (ComparisonRow, ComparisonSide) -> Unit {
    override fun invoke(row: ComparisonRow, side: ComparisonSide) {
        when (kind) {
            7 -> {
                val sides = sheet.viewModel.mergeSidesState
                sides.value = sides.value + (row.field to side)
                sheet.updateList()
            }
        }
    }
}
