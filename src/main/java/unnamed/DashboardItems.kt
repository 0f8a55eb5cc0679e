package unnamed

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.pelvefen.music.adapter.AsyncListDiffer

// The settings search's rows (DashboardAdapter), made from the search's results (SearchCoroutine).

sealed class DashboardItem

/** How many settings match, over the cards. */
data class CountHeaderItem(@JvmField val count: Int) : DashboardItem()

/** Words to search for, shown while the query is blank. */
data class ChipsItem(@JvmField val chips: List<String>) : DashboardItem()

/** One matching setting. */
data class CardItem(@JvmField val card: HighlightedItem) : DashboardItem()

/** The query that matched nothing; the row tells so. */
data class FooterItem(@JvmField val value: String) : DashboardItem()

/** The settings page a search entry lives on; its card shows that page's icon. */
enum class SectionType { Theme, NowPlaying, Library, Images, Audio, Playlists, Backup, Customization }

/**
 * What a search card shows at its end: PAGE and ACTION the divider only, VALUE the setting's value,
 * PAGE_VALUE both.
 */
enum class CardKind { PAGE, VALUE, ACTION, PAGE_VALUE }

/** A setting's current value as text, shown on its search card while the card is bound. */
class CardValue(private val value: LiveData<out CharSequence?>) {
    fun bind(owner: LifecycleOwner, binding: CardBinding) = value.observe(owner, binding)

    fun unbind(binding: CardBinding) = value.removeObserver(binding)
}

/** Writes a bound value into the card's status text; index 0 is the card's first binding, 1 its second. */
class CardBinding(private val holder: ResultViewHolder, @JvmField val index: Int) : Observer<CharSequence?> {
    override fun onChanged(value: CharSequence?) {
        holder.badgeView.text = value
    }
}

class CountHeaderHolder(@JvmField val countText: TextView) : BaseViewHolder(countText)

class ChipsHolder(@JvmField val chipGroup: ChipGroup, private val listener: ItemListener) : BaseViewHolder(chipGroup) {
    fun onItemClick(item: Any?) = listener.onItemClick(item)
}

/** A list adapter whose rows are diffed off the main thread; differ holds the rows shown. */
abstract class DiffListAdapter<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    RecyclerView.Adapter<VH>() {
    @JvmField
    val differ = AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(diffCallback).build())

    fun getItem(position: Int): T = differ.currentList[position]

    override fun getItemCount(): Int = differ.currentList.size
}
