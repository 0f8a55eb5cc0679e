package unnamed

/** A row picked in a sheet's list, by kind: 10 selects a source of the metadata sheet. */
class ItemHandler(private val kind: Int, private val target: Any) : (SourceOption) -> Unit {
    override fun invoke(option: SourceOption) {
        when (kind) {
            10 -> (target as MetadataSourceSheet).viewModel.selectedKeyState.value = option.key
        }
    }
}
