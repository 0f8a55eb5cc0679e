/*
 * Builds the sheet from a header with a count badge, a body holding the entry list and a picker
 * row, and a footer, each supplied by its own override. onViewCreated wires the click handlers and
 * observes the view model's blacklist state, replacing the list and updating the badge on each
 * emission. On first creation only, an id from the navigation arguments is posted to the view
 * model as a single pending folder.
 */
package com.pelvefen.music.dialogs.blacklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.pelvefen.music.fragments.folders.FoldersOpenMode
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.R
import app.codec.NPFog
import unnamed.ListDecoration as AngleUtils
import unnamed.AppUtils
import unnamed.BlacklistBinding
import unnamed.BlacklistConfig
import unnamed.CartDataSource
import unnamed.FoldersFragment2
import unnamed.HiltBlacklistDialog
import unnamed.MultiTypeListAdapter
import unnamed.BlacklistFooterBinding as PickerFooterBinding
import kotlin.math.roundToInt
import unnamed.SheetHeaderBinding as SheetBinding
import unnamed.SheetBuilder
import androidx.viewbinding.ViewBindings as ViewFinder

/**
 * Bottom sheet for managing the music folder blacklist.
 */
class BlacklistDialog : HiltBlacklistDialog<BlacklistBinding, PickerFooterBinding>() {

    override val themeResId: Int get() = R.style.nl

    private val viewModel by viewModels<BlacklistViewModel>()

    /** The lazy view model, as the folder rows reach it. */
    val pickerViewModel: Lazy<BlacklistViewModel> get() = lazyOf(viewModel)

    private val cartViewModel by navArgs<CartDataSource>()

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: MultiTypeListAdapter

    /** Text view inside the sheet's trailing view. */
    var trailingCountView: TextView? = null

    override fun setupHeader(cfg: SheetBuilder) {
        SheetBuilder.title(cfg, R.string.dj)
        cfg.subtitle(R.string.dk)
        cfg.supportingText(R.string.di)
        // A sheet gets one trailing view; a second call on the same builder fails instead of
        // stacking another.
        if (cfg.trailingView != null) {
            throw IllegalStateException("trailing() can only be set once per sheet")
        }
        val container = (cfg.binding as SheetBinding).trailingContainer as FrameLayout
        // Inflated without attaching so the container supplies layout params, then added by hand.
        val trailing = LayoutInflater.from(container.context).inflate(NPFog.d(2131559770), container, false)
        container.addView(trailing)
        container.visibility = View.VISIBLE
        cfg.trailingView = trailing
        trailingCountView = trailing.findViewById<TextView>(NPFog.d(R.id.frame))
    }

    override fun inflateFooter(inflater: LayoutInflater): PickerFooterBinding {
        return PickerFooterBinding.inflate(inflater)
    }

    // Binds the body views; a missing required view fails with its resource name.
    override fun inflateBinding(inflater: LayoutInflater, container: FrameLayout): BlacklistBinding {
        val body = inflater.inflate(NPFog.d(2131559490), container, false)
        // missingId always holds the id being looked up, so when a lookup returns null the
        // exception names that view. For example, with clear_all and eyebrow_add present but
        // eyebrow_folders absent, the chain stops with missingId set to eyebrow_folders.
        var missingId = R.id.clear_all
        val clearAll = ViewFinder.findChildViewById<TextView>(body, R.id.clear_all)
        if (clearAll != null) {
            missingId = R.id.eyebrow_add
            // Views that are checked only for presence must still exist in the layout, even though
            // the binding does not keep them.
            if (ViewFinder.findChildViewById<TextView>(body, R.id.eyebrow_add) != null) {
                missingId = R.id.eyebrow_folders
                if (ViewFinder.findChildViewById<TextView>(body, R.id.eyebrow_folders) != null) {
                    missingId = R.id.folders_header
                    val foldersHeader = ViewFinder.findChildViewById<ConstraintLayout>(body, R.id.folders_header)
                    if (foldersHeader != null) {
                        missingId = R.id.list
                        val list = ViewFinder.findChildViewById<RecyclerView>(body, R.id.list)
                        if (list != null) {
                            missingId = R.id.picker_chevron
                            if (ViewFinder.findChildViewById<ImageView>(body, R.id.picker_chevron) != null) {
                                missingId = R.id.picker_icon
                                if (ViewFinder.findChildViewById<ImageView>(body, R.id.picker_icon) != null) {
                                    missingId = R.id.picker_row
                                    val pickerRow = ViewFinder.findChildViewById<ConstraintLayout>(body, R.id.picker_row)
                                    if (pickerRow != null) {
                                        missingId = R.id.picker_supporting
                                        if (ViewFinder.findChildViewById<TextView>(body, R.id.picker_supporting) != null) {
                                            missingId = R.id.picker_title
                                            if (ViewFinder.findChildViewById<TextView>(body, R.id.picker_title) != null) {
                                                // The layout's root must be a LinearLayout or this
                                                // cast throws.
                                                return BlacklistBinding(
                                                    root = body as LinearLayout,
                                                    clearAll = clearAll,
                                                    foldersHeader = foldersHeader,
                                                    list = list,
                                                    pickerRow = pickerRow,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = body.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        trailingCountView = null
        super.onDestroyView()
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        // Seeding only on first creation keeps a restored sheet from posting the seed path again.
        // A null id posts nothing.
        if (savedInstanceState == null) {
            cartViewModel.id?.let { seedPath ->
                viewModel.pendingFolders.post(BlacklistConfig(AppUtils.singletonList(seedPath), false))
            }
        }

        adapter = MultiTypeListAdapter(this)
        binding.list.adapter = adapter
        val list = binding.list
        val context = requireContext()
        // Divider rows are not full width. Thickness comes from 1 dp and the insets on both sides
        // from 14 dp, each converted by dpToPx and rounded to the nearest pixel.
        list.addItemDecoration(
            AngleUtils(context).apply {
            fullWidth = false
            thickness = AppUtils.dpToPx(1.0f, context).roundToInt()
            val inset = AppUtils.dpToPx(14.0f, context).roundToInt()
            insetEnd = inset
            insetStart = inset
        })

        binding.pickerRow.setOnClickListener { onPickerClick() }
        binding.foldersHeader.setOnClickListener { onFoldersClick() }
        // The footer must already be inflated here; a null footerBinding throws
        // NullPointerException.
        footerBinding!!.title.setText(R.string.gc)

        footerBinding!!.footerIcon.setOnClickListener { onFooterIconClick() }

        footerBinding!!.title.setOnClickListener { onTitleClick() }

        // Tied to the view's lifecycle, so it stops when the view is destroyed. Each emission
        // replaces every item, redraws the whole list, then shows the count; three entries display
        // as 3.
        viewModel.blacklist.observe(viewLifecycleOwner) { state ->
            adapter.items.clear()
            adapter.items.addAll(state.entries)
            adapter.notifyDataSetChanged()
            trailingCountView?.text = state.entries.size.toString()
        }
    }

    // The folder browser picks the folder; the page under this sheet reopens it with the pick.
    private fun onPickerClick() {
        // The chooser fragment gets its open mode before navigation hands it over.
        findNavController().navigate(FoldersFragment2().apply { setOpenMode(FoldersOpenMode.BLACKLIST_CHOOSER) })
    }

    private fun onFoldersClick() {
    }

    private fun onFooterIconClick() {
    }

    private fun onTitleClick() {
    }
}
