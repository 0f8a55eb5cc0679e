package unnamed

import android.view.View

/**
 * A click on one side of a merge card: [side] 0 keeps the source's value, 1 the user's own; the
 * adapter's host records the choice.
 */
class ComparisonSideClickListener(
    private val adapter: HeadphonePickerAdapter,
    private val row: ComparisonRow,
    private val side: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        @Suppress("UNCHECKED_CAST")
        val host = adapter.host as (ComparisonRow, ComparisonSide) -> Unit
        host(row, if (side == 0) ComparisonSide.SOURCE else ComparisonSide.YOURS)
    }
}
