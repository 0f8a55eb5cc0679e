/*
 * Shows a dashboard list of four item kinds in a diffing list adapter: a count header, a row of
 * chips, result cards and a footer. getItemViewType maps each item class to a numeric type,
 * onCreateViewHolder inflates the holder for that type, and onBindViewHolder fills it from the
 * item at that position. A card holder keeps the SearchEntry it last showed. Each rebind and each
 * recycle first unbinds that entry's color bindings from the holder. Card clicks go to
 * cardListener and chip clicks go to chipListener.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import com.pelvefen.music.R
import app.codec.NPFog
import com.google.android.material.color.MaterialColors
import androidx.lifecycle.LifecycleOwner

class DashboardAdapter(
    val actionHandler: LifecycleOwner,
    val iconProvider: IconProvider,
    val cardListener: ItemListener,
    val chipListener: ItemListener
) :
    DiffListAdapter<DashboardItem, BaseViewHolder>(DIFF_CALLBACK) {

    /**
     * The when has no else branch, so DashboardItem must be sealed with exactly these four
     * subtypes. These numbers must match the branches in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is CountHeaderItem -> 1
        is ChipsItem -> 3
        is CardItem -> 4
        is FooterItem -> 5
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflating with attachToRoot false lets the list attach each view itself, while parent
        // still supplies the layout params.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> CountHeaderHolder(inflater.inflate(R.layout.e7, parent, /* attachToRoot= */ false) as TextView)
            3 -> ChipsHolder(inflater.inflate(R.layout.e6, parent, /* attachToRoot= */ false) as ChipGroup, chipListener)
            4 -> ResultViewHolder(inflater.inflate(R.layout.e9, parent, /* attachToRoot= */ false), actionHandler, iconProvider, cardListener)
            5 -> TertiaryHolder(inflater.inflate(R.layout.e8, parent, /* attachToRoot= */ false))
            else -> throw IllegalStateException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is CountHeaderItem -> {
                val headerHolder = holder as CountHeaderHolder
                val textView = headerHolder.countText
                val context = textView.context
                val count = item.count
                // Counts above 8 use a fixed string formatted with the count and the cap 8. For
                // example, 12 formats 12 and 8, while 3 picks the plural form for 3.
                val text = if (count > 8) {
                    context.getString(NPFog.d(2132019111), count, 8)
                } else {
                    context.resources.getQuantityString(R.plurals.s, count, count)
                }
                textView.text = text
            }
            is ChipsItem -> {
                val chipsHolder = holder as ChipsHolder
                val chipGroup = chipsHolder.chipGroup
                // A reused holder still holds chips from an earlier ChipsItem, so they are removed
                // first or chips would pile up.
                chipGroup.removeAllViews()
                val inflater = LayoutInflater.from(chipGroup.context)
                for (chipText in item.chips) {
                    val chip = inflater.inflate(R.layout.e5, chipGroup, /* attachToRoot= */ false) as TextView
                    chip.text = chipText
                    // Each listener captures its own chipText, so a click reports the chip that
                    // was tapped.
                    chip.setOnClickListener { chipsHolder.onItemClick(chipText) }
                    chipGroup.addView(chip)
                }
            }
            is CardItem -> {
                val cardHolder = holder as ResultViewHolder
                val primaryBinding = cardHolder.primaryBinding
                val secondaryBinding = cardHolder.secondaryBinding
                val card = item.card
                val actionHandler = cardHolder.owner
                val divider = cardHolder.badgeIcon
                val statusText = cardHolder.badgeView
                // Throws ClassCastException if the card does not wrap a SearchEntry.
                val state = card.item as SearchEntry
                val query = card.subtitle
                val context = cardHolder.itemView.context
                val queryStyleColor = MaterialColors.getColor(cardHolder.itemView, R.attr.colorPrimary)
                // Each SectionType picks a fixed index from 0 to 7, so ImageTransform.icons needs
                // at least eight entries.
                cardHolder.iconView.setImageResource(
                    when (state.sectionType) {
                        SectionType.Theme -> ImageTransform.icons[0].iconRes
                        SectionType.NowPlaying -> ImageTransform.icons[1].iconRes
                        SectionType.Library -> ImageTransform.icons[2].iconRes
                        SectionType.Images -> ImageTransform.icons[3].iconRes
                        SectionType.Audio -> ImageTransform.icons[4].iconRes
                        SectionType.Playlists -> ImageTransform.icons[5].iconRes
                        SectionType.Backup -> ImageTransform.icons[6].iconRes
                        SectionType.Customization -> ImageTransform.icons[7].iconRes
                    }
                )
                cardHolder.titleView.text = CoroutineUtils.highlightRange(card.title, card.highlightedTitle, queryStyleColor)
                // On a keyword match, the subtitle is shown unhighlighted with a suffix string
                // appended. Otherwise subtitleRange is highlighted in colorPrimary.
                cardHolder.subtitleView.text = if (card.keywordMatch) {
                    SpannableStringBuilder(query).append(context.getString(NPFog.d(2132019114)))
                } else {
                    CoroutineUtils.highlightRange(query, card.subtitleRange, queryStyleColor)
                }
                // Both views are hidden before the state switch, so a reused holder keeps no
                // visibility from its previous entry.
                statusText.visibility = View.GONE
                divider.visibility = View.GONE
                // Releases the previous entry's bindings before item is replaced. The pairs cross:
                // backgroundColor goes with secondaryBinding and secondaryColor with
                // primaryBinding, the same pairs bound below.
                cardHolder.item?.backgroundColor?.unbind(secondaryBinding)
                cardHolder.item?.secondaryColor?.unbind(primaryBinding)
                cardHolder.item = state
                // Ordinals 0 and 2 only show the divider
                when (state.stateType.ordinal) {
                    0, 2 -> divider.visibility = View.VISIBLE
                    // Ordinal 1 shows only the status text and clears it when there is no
                    // backgroundColor to bind.
                    1 -> {
                        statusText.visibility = View.VISIBLE
                        state.backgroundColor?.bind(actionHandler, secondaryBinding) ?: run { statusText.text = "" }
                    }
                    // Ordinal 3 shows both views and binds secondaryColor to primaryBinding.
                    3 -> {
                        statusText.visibility = View.VISIBLE
                        divider.visibility = View.VISIBLE
                        state.secondaryColor?.bind(actionHandler, primaryBinding) ?: run { statusText.text = "" }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The listener captures this bind's entry, so a click reports the entry currently
                // shown.
                cardHolder.itemView.setOnClickListener { cardHolder.callback.onItemClick(state) }
            }
            is FooterItem -> {
                val tertiaryHolder = holder as TertiaryHolder
                val textView = tertiaryHolder.tertiary
                val context = tertiaryHolder.itemView.context
                // The footer's value is formatted into a string resource.
                textView.text = context.getString(NPFog.d(2132019109), item.value)
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Repeats the unbind step from onBindViewHolder. Setting item to null makes the next bind
        // skip the unbind.
        if (holder is ResultViewHolder) {
            holder.item?.backgroundColor?.unbind(holder.secondaryBinding)
            holder.item?.secondaryColor?.unbind(holder.primaryBinding)
            holder.item = null
        }
    }

    companion object {
        /**
         * Exposes the callback as a static field to Java callers. Every adapter instance shares
         * this one callback.
         */
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback<DashboardItem>(12)
    }
}
