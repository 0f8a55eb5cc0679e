package unnamed

import android.view.View

/**
 * Clicks on a shown-category row: kind 0 is the row's action button, which hands the category to
 * the adapter's primary action (hide it); kind 1 is the row itself, which opens the paywall
 * (the secondary action) for a premium category that is still locked.
 */
class ClickListener3(
    private val holder: BaseViewHolder,
    private val adapter: PlaylistAdapter,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
        val item = adapter.items[position] as NavigationItem
        when (kind) {
            0 -> adapter.primaryAction.invoke(item)
            else -> {
                val unlocked = ViewHelpers.getFeatureEnabled() && PremiumGate.isUnlocked(ViewHelpers.currentTier())
                if (item.isPremium && !unlocked) adapter.secondaryAction.invoke(item)
            }
        }
    }
}
