/*
 * A bottom sheet for changing a list's sort field, its direction and an optional extra switch
 * setting. onViewCreated reads the current SortOptions from the activity-scoped view model and
 * fills a header subtitle, a direction hint, two direction rows and an optional switch card. It
 * then hands the field list to a SortOptionAdapter that receives this dialog. Choosing a different
 * direction or field posts a new SortOptions through updateSortOptions and dismisses the sheet,
 * while choosing the current value does nothing. The row fields are filled by setupHeader and
 * cleared in onDestroyView; if they are still null in onViewCreated, the rows stay unstyled and
 * get no click listeners.
 */
package com.pelvefen.music.dialogs.bottomsheet.sort

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels

import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.sort.Sort

import app.codec.NPFog

import unnamed.HiltInjectedSortDialog as BaseSheetDialogFragment
import unnamed.DelegatingAdapter
import unnamed.SheetHeader
import unnamed.SheetHeaderBinding
import unnamed.SheetViewBinding
import unnamed.SortDialogBinding
import unnamed.SortOptionAdapter
import unnamed.SortOptionItem
import unnamed.SortOptions
import unnamed.ViewHelpers
import unnamed.resolveColor

class SortDialog : BaseSheetDialogFragment<SortDialogBinding, SheetViewBinding>() {

    /**
     * The inflated trailing header view, also used to resolve the row colour. It is null until
     * setupHeader runs and null again after onDestroyView.
     */
    var themeAnchor: View? = null
    var ascendingRow: View? = null
    var ascendingIcon: ImageView? = null
    var ascendingTitle: TextView? = null
    var descendingRow: View? = null
    var descendingIcon: ImageView? = null
    var descendingTitle: TextView? = null
    /**
     * Set in onViewCreated. setAscending and sortSelected read it, so calling either before then
     * makes the lateinit access throw.
     */
    lateinit var sortBy: SortOptions
    /**
     * Scoped to the host activity, so updateSortOptions reaches the same instance other fragments
     * of that activity use.
     */
    val mainViewModel: MainActivityViewModel by activityViewModels()

    override val themeResId: Int get() {
        return R.style.nl
    }

    override fun setupHeader(header: SheetHeader) {
        header.setTitle(R.string.x6)
        // Keeps references to the direction rows of the inflated trailing view.
        val onTrailingInflated: (View) -> Unit = { trailing ->
            themeAnchor = trailing
            ascendingRow = trailing.findViewById(R.id.ascending)
            ascendingIcon = trailing.findViewById(R.id.ascending_icon)
            ascendingTitle = trailing.findViewById(R.id.ascending_title)
            descendingRow = trailing.findViewById(R.id.descending)
            descendingIcon = trailing.findViewById(R.id.descending_icon)
            descendingTitle = trailing.findViewById(R.id.descending_title)
        }
        // A second call on the same header throws instead of stacking another trailing view.
        if (header.trailingView != null) {
            throw IllegalStateException("trailing() can only be set once per sheet")
        }
        val container = (header.binding as SheetHeaderBinding).trailingContainer
        // attachToRoot is false, so the view is added to the container by hand on the next line
        // and then recorded as header.trailingView.
        val trailing = LayoutInflater.from(container.context).inflate(NPFog.d(2131559784), container, false)
        container.addView(trailing)
        container.visibility = View.VISIBLE
        header.trailingView = trailing
        onTrailingInflated(trailing)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: FrameLayout,
    ): SortDialogBinding {
        return SortDialogBinding.inflate(inflater, container, false)
    }

    override fun hasDragHandle(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the view model holds no value, this is null and the sheet closes at once, because
        // every later step needs sortBy.
        val opts = mainViewModel.vignettePaint.value?.content as SortOptions?
        if (opts == null) {
            dismiss()
            return
        }
        sortBy = opts
        // The subtitle depends on the key. The song-list keys and any unknown key share one
        // string, and a key such as "key_artist_albums_sort_order_0" gives R.string.b3.
        header?.setSubtitle(getString(when (sortBy.key) {
            "key_songs_sort_order_0",
            "key_genre_songs_sort_order_0",
            "key_artist_songs_sort_order_0",
            "key_album_songs_sort_order_0",
            "key_playlist_songs_sort_order_0",
            -> NPFog.d(2132019177)
            "key_albums_sort_order_0", "key_artist_albums_sort_order_0",
            "key_album_more_from_albums_sort_order_0",
            -> R.string.b3
            "key_artists_sort_order_0" -> R.string.bh
            "key_genres_sort_order_0" -> R.string.hx
            "key_add_to_playlist_sort_order_0",
            "key_playlists_sort_order_0",
            -> R.string.ry
            else -> NPFog.d(2132019177)
        }))
        // The hint depends on the field group and the direction; for example, Sort.DURATION with
        // ascending false gives R.string.xl. This when has no else, so each new Sort value needs a
        // branch here.
        binding.directionHint.setText(when (sortBy.sort) {
            Sort.DEFAULT, Sort.NAME, Sort.ALBUM_NAME, Sort.ARTIST_NAME, Sort.ALBUM_ARTIST_NAME,
            Sort.COMPOSER, Sort.GENRE -> if (sortBy.ascending) R.string.xe else R.string.xf
            Sort.TRACK_NUMBER -> if (sortBy.ascending) R.string.xm else R.string.xn
            Sort.DURATION -> if (sortBy.ascending) R.string.xk else R.string.xl
            Sort.YEAR, Sort.DATE_MODIFIED, Sort.DATE_ADDED -> if (sortBy.ascending) R.string.xg else R.string.xh
            Sort.SONG_COUNT, Sort.ALBUM_COUNT -> if (sortBy.ascending) R.string.xi else R.string.xj
        })
        val ascending = sortBy.ascending
        val ctx = requireContext()
        // Only the row for the current direction gets the drawable as its background. Both titles
        // and icons get the same resolved colour.
        themeAnchor?.let { anchor ->
            val drawable = ctx.getDrawable(NPFog.d(2131232131))
            val color = anchor.resolveColor(R.attr.hf)
            ascendingRow?.background = if (ascending) drawable else null
            ascendingTitle?.setTextColor(color)
            ascendingIcon?.setImageTintList(ColorStateList.valueOf(color))
            descendingRow?.background = if (ascending) null else drawable
            descendingTitle?.setTextColor(color)
            descendingIcon?.setImageTintList(ColorStateList.valueOf(color))
        }
        ascendingRow?.setOnClickListener { setAscending(true) }
        descendingRow?.setOnClickListener { setAscending(false) }
        // The switch card is shown and wired only when details is non-null.
        sortBy.details?.let { details ->
            binding.checkboxCard.isVisible = true
            ViewHelpers.setTextResource(binding.checkboxCardTitle, details.icon)
            ViewHelpers.setTextResource(binding.checkboxCardSupporting, details.label!!)
            binding.checkboxCardSupporting.isVisible = true
            binding.checkboxCardSwitch.isChecked = details.setting.liveData.value!!
            // Tapping the card flips the switch and then saves it. Tapping the switch saves the
            // state it has already taken.
            binding.checkboxCard.setOnClickListener {
                binding.checkboxCardSwitch.toggle()
                details.setting.updateValue(binding.checkboxCardSwitch.isChecked)
            }
            binding.checkboxCardSwitch.setOnClickListener {
                details.setting.updateValue(binding.checkboxCardSwitch.isChecked)
            }
        }
        val items = sortBy.list.map(::SortOptionItem)
        // The adapter gets this dialog together with the current field and direction.
        val optionAdapter = SortOptionAdapter(this, sortBy.sort, sortBy.ascending)
        binding.list.adapter = DelegatingAdapter(listOf(optionAdapter)).apply {
            setItems(items)
        }
    }

    fun setAscending(isAscending: Boolean) {
        // Picking the direction already in effect returns without posting or dismissing, so the
        // sheet stays open.
        if (isAscending == sortBy.ascending) return
        // The new options copy the field, list, key and subtitle and change only the direction.
        mainViewModel.updateSortOptions(
            SortOptions(
                sortBy.sort,
                sortBy.list,
                isAscending,
                sortBy.key,
                sortBy.subtitle,
                null,
            )
        )
        // Closes the sheet only after the new options have been posted.
        dismiss()
    }

    /** A field picked from the list: the options keep their direction and take the new field. */
    fun sortSelected(sort: Sort) {
        // Picking the field already in effect leaves the sheet open with nothing posted.
        if (sort == sortBy.sort) return
        mainViewModel.updateSortOptions(SortOptions(sort, sortBy.list, sortBy.ascending, sortBy.key, sortBy.subtitle, null))
        dismiss()
    }

    /**
     * Drops the row references so the destroyed view hierarchy is not held. This happens before
     * the base class finishes its own teardown.
     */
    override fun onDestroyView() {
        themeAnchor = null
        ascendingRow = null
        ascendingIcon = null
        ascendingTitle = null
        descendingRow = null
        descendingIcon = null
        descendingTitle = null
        super.onDestroyView()
    }
}
