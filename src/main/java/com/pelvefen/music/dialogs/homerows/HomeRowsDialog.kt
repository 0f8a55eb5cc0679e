/*
 * Lets the user choose which home rows are shown and in what order, using two lists: the rows
 * saved in the homeRows setting and the remaining rows that are neither shown nor retired. Tapping
 * an item calls handleHide or handleAdd, which move it to the other list and update the available
 * section's visibility. Every move lives only in the two adapters until confirm writes the shown
 * list back to the setting. onViewCreated must run first, since it assigns both adapters.
 */
package com.pelvefen.music.dialogs.homerows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelvefen.music.R
import com.pelvefen.music.models.HomeItems
import app.codec.NPFog
import unnamed.AppSettings
import unnamed.BaseBindingFragment
import unnamed.DeviceListAdapter
import unnamed.DialogActionAdapter
import unnamed.HomeRowsBinding
import unnamed.ListDecoration
import unnamed.MultiTypeListAdapter
import unnamed.PickerFooterBinding
import unnamed.SpacingItemDecoration as SpacingDecoration
import unnamed.SheetHeader as VariantHolder
import unnamed.ViewHelpers
import unnamed.dpToPixels
import kotlin.math.roundToInt

class HomeRowsDialog : BaseBindingFragment<HomeRowsBinding, PickerFooterBinding>() {
    /**
     * Both adapters are assigned in onViewCreated; using either before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shownAdapter: DeviceListAdapter
    lateinit var availableAdapter: MultiTypeListAdapter

    override fun getTheme() = R.style.nl

    override fun setupHeader(variant: VariantHolder) {
        variant.setTitleRes(R.string.it)
        variant.setSubtitleRes(R.string.`is`)
    }

    override fun inflateFooter(inflater: LayoutInflater) = PickerFooterBinding.inflate(inflater)

    // The layout id is stored encoded and decoded at runtime.
    override fun inflateBinding(inflater: LayoutInflater, root: FrameLayout) =
        inflater.inflate(NPFog.d(2131559497), root, false).let { view ->
            val eyebrowAvailable = ViewHelpers.findChildViewById(view, R.id.eyebrow_available) as TextView?
            if (eyebrowAvailable != null) {
                // Required children are checked in turn, and the first one missing aborts
                // inflation with the exception from missingViewFor, so a renamed id in the layout
                // fails here at runtime.
                val eyebrowShown = ViewHelpers.findChildViewById(view, R.id.eyebrow_in_your_home) as TextView?
                if (eyebrowShown != null) {
                    val listAvailable = ViewHelpers.findChildViewById(view, R.id.list_available) as RecyclerView?
                    if (listAvailable != null) {
                        val listShown = ViewHelpers.findChildViewById(view, R.id.list_shown) as RecyclerView?
                        if (listShown != null) {
                            HomeRowsBinding(view as LinearLayout, eyebrowAvailable, listAvailable, listShown)
                        } else {
                            throw missingViewFor(view, R.id.list_shown)
                        }
                    } else {
                        throw missingViewFor(view, R.id.list_available)
                    }
                } else {
                    throw missingViewFor(view, R.id.eyebrow_in_your_home)
                }
            } else {
                throw missingViewFor(view, R.id.eyebrow_available)
            }
        }

    /**
     * Only builds the exception, naming the id by its full resource name; the caller throws it.
     */
    private fun missingViewFor(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun hasFooter() = true

    fun updateEmptyState() {
        // Hides the available eyebrow and list once every offered row has been added, and shows
        // them again after a hide; the shown list stays visible even when empty.
        val isEmpty = availableAdapter.items.size == 0
        binding.eyebrowAvailable.isVisible = !isEmpty
        binding.listAvailable.isVisible = !isEmpty
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        val settings = AppSettings.getInstance(context)

        // The shown list's adapter gets this dialog plus the name and signature of handleHide; the
        // available list's adapter below gets handleAdd the same way.
        shownAdapter = DeviceListAdapter(binding.listShown, DialogActionAdapter(1, this, HomeRowsDialog::class.java, "handleHide", "handleHide(Lcom/pelvefen/music/models/HomeItems;)V", 0, 7))
        binding.listShown.adapter = shownAdapter
        val decoration = ListDecoration(context)
        decoration.drawDividers = false
        // Spacing only, with no divider lines: 1 dp thick and inset 14 dp at both ends, each
        // rounded to whole pixels.
        decoration.thickness = (dpToPixels(1.0f, context)).roundToInt()
        decoration.insetStart = (dpToPixels(14.0f, context)).roundToInt()
        decoration.insetEnd = (dpToPixels(14.0f, context)).roundToInt()
        binding.listShown.addItemDecoration(decoration)

        availableAdapter = MultiTypeListAdapter(DialogActionAdapter(1, this, HomeRowsDialog::class.java, "handleAdd", "handleAdd(Lcom/pelvefen/music/models/HomeItems;)V", 0, 8))
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = 0
        layoutManager.justifyContent = 1
        binding.listAvailable.layoutManager = layoutManager
        binding.listAvailable.adapter = availableAdapter
        val gap = (dpToPixels(8.0f, context)).roundToInt()
        binding.listAvailable.addItemDecoration(SpacingDecoration(gap, 2))

        // The shown list starts in the order saved in the homeRows setting.
        val homeItems = settings.homeRows.get() as List<HomeItems>
        shownAdapter.items.clear()
        shownAdapter.items.addAll(homeItems)
        shownAdapter.notifyDataSetChanged()

        val available = ArrayList<HomeItems>()
        // Available rows follow the declaration order of HomeItems and skip anything already shown
        // or listed in HomeItems.retired, so a retired row is offered only if it was saved as
        // shown and then hidden.
        HomeItems.entries.forEach {
            if (!homeItems.contains(it) && !HomeItems.retired.contains(it)) {
                available += it
            }
        }
        availableAdapter.items.clear()
        availableAdapter.items.addAll(available)
        availableAdapter.notifyDataSetChanged()
        updateEmptyState()

        val footerBinding = footerBinding as PickerFooterBinding
        footerBinding.confirm.setOnClickListener {
            // Saves a copy of the shown items in their current order, so the setting does not hold
            // the adapter's mutable list.
            AppSettings.getInstance(requireContext()).homeRows.set(ArrayList(shownAdapter.items) as List<HomeItems>)
            dismiss()
        }
        // Cancel drops every move, since the setting is written only on confirm.
        footerBinding.cancel.setOnClickListener {
            dismiss()
        }
    }

    // Moves a row from the shown list back to the available ones.
    private fun handleHide(item: HomeItems) {
        shownAdapter.items.remove(item)
        shownAdapter.notifyDataSetChanged()
        // The hidden row goes to the end of the available list, not back to its enum position.
        availableAdapter.items.add(item)
        availableAdapter.notifyDataSetChanged()
        updateEmptyState()
    }

    // Moves a row from the available ones to the shown list.
    private fun handleAdd(item: HomeItems) {
        availableAdapter.items.remove(item)
        availableAdapter.notifyDataSetChanged()
        // Added rows are appended, so the saved order puts them after the loaded rows in the order
        // they were added.
        shownAdapter.items.add(item)
        shownAdapter.notifyDataSetChanged()
        updateEmptyState()
    }
}
