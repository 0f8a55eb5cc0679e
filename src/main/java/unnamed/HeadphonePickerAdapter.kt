/*
 * Backs a RecyclerView list in one of two modes, fixed by whichever constructor is called. In
 * picker mode the items are PickerRow subtypes shown as header, title, headphone and notice rows.
 * In comparison mode every item is a ComparisonRow shown as one card with a source value and a
 * yours value side by side. The callback passed in is kept untyped in host and cast back to its
 * function type when headphone holders are created. onCreateViewHolder inflates a layout and
 * checks every child by ID, then onBindViewHolder casts getItem to the mode's row type and fills
 * text, colors and selection state.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings as BitmapUtils
import com.google.android.material.card.MaterialCardView
import com.pelvefen.music.R
import com.pelvefen.music.autoeq.AutoEqEntry
import com.pelvefen.music.fragments.equalizer.autoeq.picker.HeadphoneThumbView
import app.codec.NPFog

/**
 * Items are typed Any so one adapter class can carry either row family; each constructor passes
 * its own diff callback from the companion to super.
 */
class HeadphonePickerAdapter : ListAdapter<Any, BaseViewHolder> {
    // MODE_PICKER lists AutoEq rows, MODE_COMPARISON lists source/yours field cards
    @JvmField
    val mode: Int

    /**
     * Holds either a (AutoEqEntry) -> Unit or a (ComparisonRow, ComparisonSide) -> Unit, so it is
     * typed Any and callers must check mode before casting it.
     */
    @JvmField
    val host: Any

    /**
     * Picker mode diffs with PICKER_DIFF, and every headphone row holder receives this callback.
     */
    constructor(host: (AutoEqEntry) -> Unit) : super(PICKER_DIFF) {
        this.mode = MODE_PICKER
        this.host = host
    }

    /**
     * Comparison mode diffs with PRESET_DIFF, and the callback takes the row together with the
     * side it concerns.
     */
    constructor(host: (ComparisonRow, ComparisonSide) -> Unit) : super(PRESET_DIFF) {
        this.mode = MODE_COMPARISON
        this.host = host
    }

    /**
     * The picker branch lists all four PickerRow subtypes with no else, so a new subtype needs a
     * branch here and in onBindViewHolder. Comparison mode uses the default type, which
     * onCreateViewHolder ignores there.
     */
    override fun getItemViewType(position: Int): Int = when (mode) {
        MODE_PICKER -> when (getItem(position) as PickerRow) {
            is HeaderRow -> TYPE_HEADER
            is TitleRow -> TYPE_TITLE
            is HeadphoneRow -> TYPE_HEADPHONE
            is NoticeRow -> TYPE_NOTICE
        }

        else -> super.getItemViewType(position)
    }

    /**
     * In picker mode each row supplies its own stableId, while comparison mode keeps the adapter's
     * default id.
     */
    override fun getItemId(position: Int): Long = when (mode) {
        MODE_PICKER -> (getItem(position) as PickerRow).stableId
        else -> super.getItemId(position)
    }

    /**
     * Every required child is looked up by ID, and a missing one throws NullPointerException
     * naming the resource, so a layout mismatch fails at creation rather than at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = when (mode) {
            MODE_PICKER -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                when (viewType) {
                    TYPE_HEADER -> {
                        val view = layoutInflater.inflate(R.layout.cx, parent, false)
                        val brand = BitmapUtils.findChildViewById<TextView?>(view, R.id.brand)
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.brand))

                        // The card is looked up only so that a layout without it fails here, and
                        // the reference is not kept.
                        BitmapUtils.findChildViewById<ConstraintLayout?>(view, R.id.card)
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.card))

                        val checkChip = BitmapUtils.findChildViewById<FrameLayout?>(view, R.id.check_chip)
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.check_chip))

                        val meta = BitmapUtils.findChildViewById<TextView?>(view, R.id.meta)
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.meta))

                        val model = BitmapUtils.findChildViewById<TextView?>(view, R.id.model)
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.model))

                        val thumb = BitmapUtils.findChildViewById<HeadphoneThumbView?>(view, R.id.thumb)
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.thumb))

                        HeaderViewHolder2(
                            DeviceItemBinding(
                                view as LinearLayout,
                                brand,
                                checkChip,
                                meta,
                                model,
                                thumb,
                                2,
                            )
                        )
                    }

                    TYPE_TITLE -> {
                        val view = layoutInflater.inflate(R.layout.cv, parent, false)
                            ?: throw NullPointerException("rootView")
                        // The inflated root is itself the TextView, so it fills both the root slot
                        // and the text slot of the binding.
                        val text = view as TextView
                        TitleViewHolder(ItemBinding(text, text, 0))
                    }

                    TYPE_HEADPHONE -> {
                        val view = layoutInflater.inflate(R.layout.cz, parent, false)
                        val model = BitmapUtils.findChildViewById<TextView?>(view, R.id.model)
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.model))

                        val root = view as ConstraintLayout
                        val selectionCheck = BitmapUtils.findChildViewById<ImageView?>(view, R.id.selection_check)
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.selection_check))

                        val selectionIndicator = BitmapUtils.findChildViewById<FrameLayout?>(view, R.id.selection_indicator)
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.selection_indicator))

                        val sourcePill = BitmapUtils.findChildViewById<TextView?>(view, R.id.source_pill)
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.source_pill))

                        val thumb = BitmapUtils.findChildViewById<HeadphoneThumbView?>(view, R.id.thumb)
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.thumb))

                        val type = BitmapUtils.findChildViewById<TextView?>(view, R.id.type)
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.type))

                        // The unchecked cast matches because MODE_PICKER is set only by the
                        // constructor that takes an (AutoEqEntry) -> Unit.
                        AutoEqEntryViewHolder(
                            QuickSlotBinding(
                                root,
                                model,
                                root,
                                selectionCheck,
                                selectionIndicator,
                                sourcePill,
                                thumb,
                                type,
                            ),
                            @Suppress("UNCHECKED_CAST") (host as (AutoEqEntry) -> Unit),
                        )
                    }

                    TYPE_NOTICE -> {
                        val view = layoutInflater.inflate(R.layout.cy, parent, false)
                            ?: throw NullPointerException("rootView")
                        val text = view as TextView
                        NoticeViewHolder(ItemBinding(text, text, 2))
                    }

                    else -> throw IllegalStateException("Unknown viewType $viewType")
                }
            }

            else -> {
                // Comparison mode inflates the same layout for every row whatever viewType says.
                val view = LayoutInflater.from(parent.context).inflate(
                    NPFog.d(2131559590),
                    parent,
                    false,
                )
                val fieldLabel = BitmapUtils.findChildViewById<TextView?>(view, R.id.field_label)
                if (fieldLabel == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.field_label))
                }

                // The root MaterialCardView fills two slots of the binding, just as the root does
                // for headphone rows.
                val card = view as MaterialCardView
                val sourceBox = BitmapUtils.findChildViewById<FrameLayout?>(view, R.id.source_box)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.source_box))

                val sourceTag = BitmapUtils.findChildViewById<TextView?>(view, R.id.source_tag)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.source_tag))

                val sourceValue = BitmapUtils.findChildViewById<TextView?>(view, R.id.source_value)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.source_value))

                val yoursBox = BitmapUtils.findChildViewById<FrameLayout?>(view, R.id.yours_box)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.yours_box))

                val yoursTag = BitmapUtils.findChildViewById<TextView?>(view, R.id.yours_tag)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.yours_tag))

                val yoursValue = BitmapUtils.findChildViewById<TextView?>(view, R.id.yours_value)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.yours_value))

                ComparisonViewHolder(
                    PaletteViewBinding(
                        card,
                        fieldLabel,
                        card,
                        sourceBox,
                        sourceTag,
                        sourceValue,
                        yoursBox,
                        yoursTag,
                        yoursValue,
                    )
                )
            }
        }
        return holder
    }

    /**
     * The casts on holder depend on getItemViewType and onCreateViewHolder mapping the same row
     * subtype to the same holder class.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (mode) {
            MODE_PICKER -> {
                val row = getItem(position) as PickerRow
                when (row) {
                    is HeaderRow -> {
                        val header = holder as HeaderViewHolder2
                        val item = row as HeaderRow

                        header.binding.brand.text = item.title
                        header.binding.meta.text = item.description
                        // The string resource is formatted with count first and total second, so
                        // reordering them changes the text shown.
                        header.binding.model.text = header.binding.root.context.getString(
                            NPFog.d(R.string.a0e),
                            item.count,
                            item.total,
                        )
                        header.binding.thumb.iem = item.iem

                        // mutate gives this chip its own drawable state, so the alpha change does
                        // not leak into other views sharing the drawable; 0.13 × 255 = 33.15
                        // truncates to 33.
                        val background = header.binding.checkChip.background.mutate()
                        header.binding.checkChip.background = background.apply {
                            val alpha = 0.13f
                            this.alpha = (alpha.coerceIn(0f, 1f) * 255.0f).toInt()
                        }
                    }

                    is TitleRow -> {
                        val title = holder as TitleViewHolder
                        val item = row as TitleRow
                        title.binding.text.text = item.title
                    }

                    is HeadphoneRow -> {
                        val entryHolder = holder as AutoEqEntryViewHolder
                        val item = row as HeadphoneRow
                        val entry = item.entry
                        val form = entry.form
                        val isSelected = item.selected

                        // Holders are recycled between rows, so the entry is replaced on every
                        // bind to keep it matched with the row now shown.
                        entryHolder.entry = entry

                        val binding = entryHolder.binding
                        (binding.prefs as TextView).text = item.labelOverride.ifEmpty { entry.label }
                        (binding.repository as TextView).text = form.replaceFirstChar { it.uppercase() }
                        (binding.handler as TextView).text = entry.source.uppercase()
                        (binding.countFlow as HeadphoneThumbView).iem = form == "in-ear"

                        // Selected rows get alpha 26 of 255, about 10%, and others get 0. The safe
                        // call skips this step when there is no background.
                        entryHolder.selectionBackground?.alpha = if (isSelected) 26 else 0
                        (binding.sourceFlow as View).setBackgroundResource(
                            if (isSelected) R.drawable.hc else R.drawable.hb
                        )
                        (binding.helper as View).isVisible = isSelected
                    }

                    is NoticeRow -> {
                        val notice = holder as NoticeViewHolder
                        val item = row as NoticeRow
                        // The notice text comes from a string resource with the row's message as
                        // its single format argument.
                        notice.binding.text.text =
                            notice.binding.root.context.getString(NPFog.d(R.string.a0f), item.message)
                    }
                }
            }

            else -> {
                // Each comparison row binds the same card layout, with the field name, the
                // proposed value on the source side and the original value on the yours side.
                val comparisonHolder = holder as ComparisonViewHolder
                val item = getItem(position) as ComparisonRow
                val binding = comparisonHolder.binding
                val card = binding.greenSums as MaterialCardView
                val yoursCard = binding.weights as View
                val sourceCard = binding.palette as View
                val yoursValue = binding.cubes as TextView

                val context = card.context
                (binding.blueSums as TextView).text = TextFormatter.format(item.field)
                (binding.colorCounts as TextView).text = item.proposed.ifBlank {
                    context.getString(R.string.mu)
                }
                yoursValue.text = item.original.ifBlank {
                    context.getString(R.string.mu)
                }

                // The two boxes always take opposite drawables, and which one gets io or ip flips
                // with the selected side.
                val isYoursSelected = item.side == ComparisonSide.YOURS
                sourceCard.setBackgroundResource(
                    if (isYoursSelected) R.drawable.io else R.drawable.ip
                )
                yoursCard.setBackgroundResource(
                    if (isYoursSelected) R.drawable.ip else R.drawable.io
                )

                // The three colors are resolved from theme attributes on each bind, so they follow
                // the card's current theme.
                val primaryColor = card.resolveColor(R.attr.h_)
                val unselectedColor = card.resolveColor(R.attr.hi)
                val dimmedColor = card.resolveColor(R.attr.hk)

                (binding.auxView as TextView).setTextColor(if (isYoursSelected) dimmedColor else primaryColor)
                (binding.colorCounts as TextView).setTextColor(if (isYoursSelected) unselectedColor else primaryColor)
                (binding.momentSums as TextView).setTextColor(if (isYoursSelected) primaryColor else dimmedColor)
                yoursValue.setTextColor(if (isYoursSelected) primaryColor else unselectedColor)

                // Listeners are rebuilt on every bind so they capture the row currently shown; 0
                // marks the source box and 1 the yours box.
                sourceCard.setOnClickListener(ComparisonSideClickListener(this, item, 0))
                yoursCard.setOnClickListener(ComparisonSideClickListener(this, item, 1))
            }
        }
    }

    /**
     * The diff callbacks are shared by all adapter instances, and each one is built with its own
     * integer argument.
     */
    companion object {
        @JvmField
        val PICKER_DIFF: ItemDiffCallback<Any> = ItemDiffCallback(6)

        @JvmField
        val PRESET_DIFF: ItemDiffCallback<Any> = ItemDiffCallback(11)

        /**
         * Set once in the constructors and read by every override to pick a branch.
         */
        private const val MODE_PICKER = 0
        private const val MODE_COMPARISON = 1

        /**
         * These view type values must stay distinct, and only picker mode uses them.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_TITLE = 1
        private const val TYPE_HEADPHONE = 2
        private const val TYPE_NOTICE = 4
    }
}
