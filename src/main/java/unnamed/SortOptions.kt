package unnamed

import androidx.lifecycle.LiveData
import com.pelvefen.music.sort.Sort

/**
 * What the sort sheet edits: the chosen field out of list, the direction, the preference keys the
 * field (key) and the direction (subtitle) are stored under, and an optional switch card.
 */
class SortOptions(
    val sort: Sort,
    val list: List<Sort>,
    val ascending: Boolean,
    val key: String,
    val subtitle: String,
    val details: SortDetails?,
)

/** The sort sheet's switch card: its title and supporting text, and the setting it switches. */
class SortDetails(val icon: Int, val label: Int?, val setting: SortSwitch)

/** A stored switch as the sort sheet reads and writes it. */
class SortSwitch(private val setting: BooleanSetting) {
    val liveData: LiveData<Boolean>
        get() = setting

    fun updateValue(value: Boolean) = setting.set(value)
}
