package unnamed

import android.view.ViewGroup
import com.google.android.material.chip.Chip

/**
 * The categories that can still be added to the main screen, one chip each. A tap adds the
 * category, or opens the paywall for a premium category that is still locked.
 */
class AvailableCategoryAdapter(
    private val onAdd: (NavigationItem) -> Unit,
    private val onPaywall: (NavigationItem) -> Unit,
) : BaseAdapter() {
    @JvmField
    val items = ArrayList<NavigationItem>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val chip = Chip(parent.context)
        val holder = BaseViewHolder(chip)
        chip.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position < 0 || position >= items.size) return@setOnClickListener
            val item = items[position]
            val unlocked = ViewHelpers.getFeatureEnabled() && PremiumGate.isUnlocked(ViewHelpers.currentTier())
            if (item.isPremium && !unlocked) onPaywall(item) else onAdd(item)
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        val chip = holder.itemView as Chip
        chip.setText(item.textId)
        chip.setChipIconResource(item.sheetIconId)
    }
}
