package unnamed

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * The list adapters' diff rules, chosen by caseId: 6 compares AutoEq picker rows by their stable
 * ids, 11 compares metadata merge rows by their field; any other case compares items by equality.
 */
class ItemDiffCallback<T : Any>(@JvmField val caseId: Int) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (caseId) {
        6 -> oldItem is PickerRow && newItem is PickerRow && oldItem.stableId == newItem.stableId
        11 -> oldItem is ComparisonRow && newItem is ComparisonRow && oldItem.field == newItem.field
        else -> oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
