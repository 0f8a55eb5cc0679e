/*
 * Lets the user choose which navigation categories appear on the home screen, split between a
 * vertical "shown" list and a wrapping chip list of the remaining ones. onViewCreated fills both
 * adapters from the saved setting. Each hide or add then moves one item between the two lists,
 * writes the shown list back to settings, and refreshes the counter and the available section. The
 * adapters are lateinit and only assigned in onViewCreated, so the handlers, updateCount and retag
 * must not run before it.
 */
package com.pelvefen.music.dialogs.homecategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelvefen.music.R
import kotlin.math.roundToInt
import app.codec.NPFog
import unnamed.AppSettings
import unnamed.AvailableCategoryAdapter
import unnamed.BaseBindingFragment
import unnamed.ChipItemDecoration
import unnamed.DimenUtils
import unnamed.HomeCategoryBinding
import unnamed.NavigationItem
import unnamed.PickerFooterBinding
import unnamed.PlaylistAdapter
import unnamed.SpacingItemDecoration
import unnamed.homeCategories
import unnamed.SheetHeader as VariantHolder

class HomeCategoryDialog :
    BaseBindingFragment<HomeCategoryBinding, PickerFooterBinding>() {

    lateinit var shownAdapter: PlaylistAdapter
    lateinit var availableAdapter: AvailableCategoryAdapter

    override val themeResId get() = R.style.nl

    override fun setupHeader(header: VariantHolder) {
        header.setTitleRes(R.string.zl)
        header.setSubtitleRes(R.string.zk)
    }

    override fun inflateFooter(inflater: LayoutInflater): ViewBinding? = PickerFooterBinding.inflate(inflater)

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: FrameLayout
    ): ViewBinding = HomeCategoryBinding.inflate(inflater, container, false)

    override fun hasDragHandle() = true

    /**
     * Moves the category from shown to available and saves at once, so the saved setting always
     * mirrors the shown list's current order and closing the sheet needs no separate save.
     */
    private fun handleHide(category: NavigationItem) {
        shownAdapter.items.remove(category)
        shownAdapter.notifyDataSetChanged()
        availableAdapter.items.add(category)
        availableAdapter.notifyDataSetChanged()
        AppSettings.getInstance(requireContext()).homeCategories = shownAdapter.items.toList()
        updateCount(shownAdapter.items.size)
        retag()
    }

    /**
     * Mirror of handleHide; add appends, so a newly added category ends up last in the saved
     * order.
     */
    private fun handleAdd(category: NavigationItem) {
        availableAdapter.items.remove(category)
        availableAdapter.notifyDataSetChanged()
        shownAdapter.items.add(category)
        shownAdapter.notifyDataSetChanged()
        AppSettings.getInstance(requireContext()).homeCategories = shownAdapter.items.toList()
        updateCount(shownAdapter.items.size)
        retag()
    }

    /**
     * Shows a toast with the category's label, then closes the dialog by popping the back stack;
     * both adapters receive it as their second callback.
     */
    fun showTabPaywall(category: NavigationItem) {
        val label = getString(category.textId)
        Toast.makeText(
            requireContext(), getString(NPFog.d(2132018993), label), Toast.LENGTH_SHORT
        ).show()
        findNavController().popBackStack()
    }

    /** Hides the "available" eyebrow and list when nothing is left to add. */
    fun retag() {
        val empty = availableAdapter.items.isEmpty()
        // GONE lets the section take no space.
        binding.eyebrowAvailable.visibility = if (empty) View.GONE else View.VISIBLE
        binding.listAvailable.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /** Shows how many of the six slots are in use. */
    fun updateCount(count: Int) {
        // The count is clamped for display only: seven shown items read as six of six, while the
        // saved list itself is not trimmed here.
        binding.capacityCounter.text = getString(NPFog.d(R.string.b4), if (count > 6) 6 else count, 6)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        val settings = AppSettings.getInstance(context)

        shownAdapter = PlaylistAdapter(
            binding.listShown, ::handleHide, ::showTabPaywall
        )
        binding.listShown.adapter = shownAdapter

        val shownItemSpacer = ChipItemDecoration(context)
        shownItemSpacer.showFirstDivider = false
        // Shown rows get a 1 dp left inset and 14 dp above and below, with no divider before the
        // first row.
        shownItemSpacer.leftInset = DimenUtils.dpToPx(1f, context).roundToInt()
        shownItemSpacer.topInset = DimenUtils.dpToPx(14f, context).roundToInt()
        shownItemSpacer.bottomInset = shownItemSpacer.topInset
        binding.listShown.addItemDecoration(shownItemSpacer)

        availableAdapter = AvailableCategoryAdapter(::handleAdd, ::showTabPaywall)
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        binding.listAvailable.layoutManager = layoutManager
        binding.listAvailable.adapter = availableAdapter

        // Flex wrap draws no dividers, so space the chips apart instead.
        val spacing = DimenUtils.dpToPx(8f, context).roundToInt()
        binding.listAvailable.addItemDecoration(
            SpacingItemDecoration(spacing, 1)
        )

        val shownIds = settings.homeCategories
        shownAdapter.items.clear()
        shownAdapter.items.addAll(shownIds)
        shownAdapter.notifyDataSetChanged()

        availableAdapter.items.clear()
        // Available holds every NavigationItem absent from the saved list, in enum declaration
        // order, so the two lists start with no item in common.
        availableAdapter.items.addAll(NavigationItem.entries.filter { it !in shownIds })
        availableAdapter.notifyDataSetChanged()
        // Runs after both lists are filled, since retag reads the available list to decide
        // visibility.
        updateCount(shownIds.size)
        retag()

        // Both buttons only dismiss, because every change was already written by handleHide or
        // handleAdd.
        footerBinding.primaryButton.setOnClickListener { dismiss() }
        footerBinding.secondaryButton.setOnClickListener { dismiss() }
    }

}
