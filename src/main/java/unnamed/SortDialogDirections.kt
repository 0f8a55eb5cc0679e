package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelvefen.music.R
import com.pelvefen.music.sort.Sort

/**
 * To the sort sheet (R.id.sortDialog) on a list's stored order: the field out of list, the
 * direction, and the preference keys they are stored under (SortOptions).
 */
class SortDialogDirections(
    sort: Sort,
    list: List<Sort>,
    ascending: Boolean,
    key: String,
    ascendingKey: String,
    details: SortDetails?,
) : NavDirections {
    @JvmField
    val options = SortOptions(sort, list, ascending, key, ascendingKey, details)

    override val actionId: Int
        get() = R.id.sortDialog

    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("sort", options.sort.id)
            putIntArray("list", options.list.map { it.id }.toIntArray())
            putBoolean("ascending", options.ascending)
            putString("key", options.key)
            putString("ascendingKey", options.subtitle)
        }
}

/** Opens the sort sheet on directions: the sheet reads its options from the activity's view model. */
fun MainNavigator.showSortDialog(directions: SortDialogDirections) {
    viewModel.vignettePaint.value = SingleEvent(directions.options)
    navController.navigate(directions)
}
