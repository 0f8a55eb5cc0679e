package unnamed

import androidx.recyclerview.widget.DiffUtil

/** Compares list rows for a list adapter. Kind 13 compares licence entries: same library by name. */
class LicenseListCallback(private val kind: Int) : DiffUtil.ItemCallback<LicenseEntry>() {
    override fun areItemsTheSame(oldItem: LicenseEntry, newItem: LicenseEntry): Boolean = oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: LicenseEntry, newItem: LicenseEntry): Boolean = oldItem == newItem
}
