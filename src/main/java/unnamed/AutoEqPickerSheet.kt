/*
 * Presents a headphone-model picker in a bottom sheet and connects its search field, type chips,
 * model list and footer buttons to AutoEqPickerViewModel. Input flows one way: typing calls
 * setQuery, a chip calls setChip, a row calls select and Apply calls applySelection. State flows
 * back through a single collector that fills the list, shows or hides the loading and error views,
 * marks the selected chip and reveals Apply. The list height is recalculated on inset changes, on
 * layout changes observed between onStart and onStop, and once in onStart.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.loadingindicator.LoadingIndicator
import com.pelvefen.music.R
import com.pelvefen.music.fragments.equalizer.autoeq.picker.AutoEqPickerViewModel
import com.pelvefen.music.widget.BoundedRecyclerView

import kotlinx.coroutines.launch

import app.codec.NPFog

/**
 * Bottom-sheet headphone picker: a search field, a horizontally scrolling type-filter
 * chip strip and a bounded scrollable model list above a Cancel/Apply footer.
 */
class AutoEqPickerSheet :
    HiltBindingFragment<PickerBinding, PickerFooterBinding>() {

    /** Set by the caller that presents the picker. */
    var callback: AutoEqPickerCallback? = null

    /**
     * Assigned in onViewCreated; the state collector relies on it, and that collector is only
     * launched after the assignment.
     */
    lateinit var pickerAdapter: HeadphonePickerAdapter

    /** Watches the search field; dropped in onDestroyView. */
    var searchTextWatcher: QueryWatcher? = null

    /** When set, the list's minimum height is pinned to its capped height. */
    var heightLocked: Boolean = false

    /** Set once the capped height has been handed to the bottom-sheet host. */
    var heightApplied: Boolean = false

    var pendingUpdate: Boolean = false

    /**
     * Created lazily on first access and scoped to this fragment, so the view model outlives a
     * recreated view.
     */
    val viewModel: AutoEqPickerViewModel by viewModels()

    /** One built filter chip together with its headphone type. */
    data class ChipHolder(val chipType: PickerChip, val binding: ItemBinding)

    /** Chips built in onViewCreated, one per [PickerChip]. */
    val chipHolders = ArrayList<ChipHolder>()

    /** Re-measures the sheet whenever an observed view is laid out again. */
    val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        updateSheetHeight()
    }

    override val themeResId: Int = R.style.nl

    /** Injected by HiltBindingFragment.inject. */
    @JvmField
    var autoEqSource: Any? = null

    override fun inflateFooter(inflater: LayoutInflater): PickerFooterBinding =
        PickerFooterBinding.inflate(inflater)

    /**
     * Looks up each required child in a fixed order, updating id before every lookup so that the
     * exception at the end names the first view that is absent. For example, if chip_strip cannot
     * be found, id still holds R.id.chip_strip when the loop falls through. Some views are only
     * checked for presence and are not kept. The root view is passed into the binding in two
     * argument positions.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: FrameLayout): PickerBinding {
        val view = inflater.inflate(NPFog.d(2131559485), container, false)
        var id = R.id.chip_scroll
        if ((ViewBindingUtils.findChildViewById(view, R.id.chip_scroll) as HorizontalScrollView?) != null) {
            id = R.id.chip_strip
            val chipStrip = ViewBindingUtils.findChildViewById(view, R.id.chip_strip) as LinearLayout?
            if (chipStrip != null) {
                id = R.id.content
                val content = ViewBindingUtils.findChildViewById(view, R.id.content) as FrameLayout?
                if (content != null) {
                    id = R.id.drag_handle
                    if (ViewBindingUtils.findChildViewById(view, R.id.drag_handle) != null) {
                        id = R.id.error_message
                        val errorMessage = ViewBindingUtils.findChildViewById(view, R.id.error_message) as TextView?
                        if (errorMessage != null) {
                            id = R.id.eyebrow
                            val eyebrow = ViewBindingUtils.findChildViewById(view, R.id.eyebrow) as TextView?
                            if (eyebrow != null) {
                                id = R.id.loading_indicator
                                val loadingIndicator =
                                    ViewBindingUtils.findChildViewById(view, R.id.loading_indicator) as LoadingIndicator?
                                if (loadingIndicator != null) {
                                    id = R.id.recycler
                                    val recycler =
                                        ViewBindingUtils.findChildViewById(view, R.id.recycler) as BoundedRecyclerView?
                                    if (recycler != null) {
                                        id = R.id.search_clear
                                        val searchClear =
                                            ViewBindingUtils.findChildViewById(view, R.id.search_clear) as ImageButton?
                                        if (searchClear != null) {
                                            id = R.id.search_container
                                            if ((ViewBindingUtils.findChildViewById(view, R.id.search_container) as ConstraintLayout?) != null) {
                                                id = R.id.search_glyph
                                                if ((ViewBindingUtils.findChildViewById(view, R.id.search_glyph) as ImageView?) != null) {
                                                    id = R.id.search_input
                                                    val searchInput =
                                                        ViewBindingUtils.findChildViewById(view, R.id.search_input) as EditText?
                                                    if (searchInput != null) {
                                                        // The cast throws ClassCastException if the inflated
                                                        // layout root is not a LinearLayout.
                                                        val root = view as LinearLayout
                                                        id = R.id.title
                                                        if ((ViewBindingUtils.findChildViewById(view, R.id.title) as TextView?) != null) {
                                                            return PickerBinding(
                                                                root, chipStrip, content, errorMessage, eyebrow,
                                                                loadingIndicator, recycler, searchClear, searchInput, root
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
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Replaces only the bottom padding and keeps the other three sides. The height is then
     * re-measured because the padding changes how tall the list's content is.
     */
    fun onBottomInsetChanged(inset: Int) {
        // Keeps the last list rows clear of the bottom inset.
        val rv = binding?.recycler
        rv?.setPadding(rv.paddingLeft, rv.paddingTop, rv.paddingRight, inset)
        updateSheetHeight()
    }

    /**
     * Caps the model list height and, while the height is locked, pins the list to it
     * and hands the sheet to the bottom-sheet host once per presentation.
     */
    fun updateSheetHeight() {
        // Returns immediately once the view is gone, because layout and inset callbacks can still
        // arrive at that point.
        val b = binding ?: return
        val rv = b.recycler
        // Converts the 220dp cap to pixels for the current display.
        val max = DimenUtils.dpToPx(220f, requireContext())
        val desired = measureHeight(b.contentView, max)
        // A result of zero or below leaves the list untouched.
        if (desired <= 0) return
        // Comparing before assigning means repeated calls from the layout listener do not write
        // the same value again on every layout pass.
        if (rv.maxHeight != desired) rv.maxHeight = desired
        if (!heightLocked) return
        // Pinning the minimum height to the cap stops the sheet from shrinking when filtering
        // leaves only a few rows.
        if (rv.minimumHeight != desired) rv.minimumHeight = desired
        if (heightApplied) return
        // The flag is never cleared here, so applySheetHeight runs at most once while the flag
        // stays true.
        heightApplied = true
        applySheetHeight(this)
    }

    /** Hides the on-screen keyboard. */
    fun hideKeyboard() {
        val root = binding?.root ?: return
        // A flags value of 0 hides the keyboard with no extra conditions.
        context?.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(root.windowToken, 0)
    }

    override fun onDestroyView() {
        // Detach the adapter before the view tree is torn down.
        binding?.recycler?.adapter = null
        // Clearing the chips stops the collector from touching chip views that belong to the
        // destroyed tree.
        chipHolders.clear()
        searchTextWatcher = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The same listener is added to a view inside the dialog and to the sheet root. onStop
        // removes both, so each start and stop pair adds and removes them once.
        dialog?.findViewById<View>(NPFog.d(R.id.selection_type))?.addOnLayoutChangeListener(layoutChangeListener)
        binding?.sheetRoot?.addOnLayoutChangeListener(layoutChangeListener)
        view?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                onBottomInsetChanged(insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
            // Forces an inset dispatch so the bottom padding is set now rather than at the next
            // system change.
            ViewCompat.requestApplyInsets(root)
        }
        // Measures once on start in case no layout or inset event follows.
        updateSheetHeight()
    }

    override fun onStop() {
        dialog?.findViewById<View>(NPFog.d(R.id.selection_type))?.removeOnLayoutChangeListener(layoutChangeListener)
        binding?.sheetRoot?.removeOnLayoutChangeListener(layoutChangeListener)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A row tap hides the keyboard before passing the entry to the view model.
        pickerAdapter = HeadphonePickerAdapter { entry ->
            hideKeyboard()
            viewModel.select(entry)
        }
        // This must be called before the adapter is attached below; RecyclerView rejects the
        // change once the adapter has observers.
        pickerAdapter.setHasStableIds(true)
        binding!!.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = pickerAdapter
            setHasFixedSize(false)
            // With no item animator, list updates from submitList appear at once, without
            // animations.
            itemAnimator = null
        }
        // Builds one filter chip per headphone type.
        val chipInflater = LayoutInflater.from(requireContext())
        binding!!.chipStrip.apply {
            // Clearing the strip and the holder list first means that a recreated view does not
            // end up with duplicate chips.
            removeAllViews()
            chipHolders.clear()
            // Chips appear in the declaration order of PickerChip.
            PickerChip.entries.forEach { chip ->
                val b = ItemBinding.inflate(chipInflater, this, false)
                b.itemFilter.apply {
                    // The when expression must cover every PickerChip entry, so adding a new entry
                    // requires a new label branch here.
                    text = getString(when (chip) {
                        PickerChip.All -> NPFog.d(R.string.ze)
                        PickerChip.OverEar -> R.string.c6
                        PickerChip.Iem -> R.string.c5
                        PickerChip.Earbud -> R.string.c4
                    })
                    // A click only reports the chip; its selected look is set later by the state
                    // collector.
                    setOnClickListener { viewModel.setChip(chip) }
                    // Inside the apply block, addView resolves to the outer chip strip, which
                    // receives the chip view itself.
                    addView(this)
                }
                chipHolders.add(ChipHolder(chip, b))
            }
        }
        // Every edit, including clearing the field, sends the current text to setQuery.
        searchTextWatcher = QueryWatcher { viewModel.setQuery(it) }
            .also { binding!!.searchInput.addTextChangedListener(it) }
        // Clearing the text triggers the watcher, which sends an empty query.
        binding!!.searchClear.setOnClickListener { binding?.searchInput?.text?.clear() }
        val cancel = footerBinding!!.cancelButton
        cancel.setText(android.R.string.cancel)
        cancel.setOnClickListener { dismiss() }
        val apply = footerBinding!!.applyButton
        apply.apply {
            setText(R.string.bu)
            // Apply starts hidden; the collector shows it only while a model is pending.
            visibility = View.GONE
            setOnClickListener {
                // The selection is applied before the sheet is dismissed.
                viewModel.applySelection()
                dismiss()
            }
        }

        // Renders the picker state while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // updates are not rendered while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    pickerAdapter.submitList(state.rows)
                    binding?.loadingIndicator?.visibility = if (state.loading) View.VISIBLE else View.GONE
                    binding?.errorMessage?.apply {
                        text = state.error
                        // A null or empty error hides the message view.
                        visibility = if (state.error.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    // A chip is selected only if its type equals the state's selected chip, so at
                    // most one chip is selected at a time.
                    chipHolders.forEach { it.binding.itemFilter.isSelected = it.chipType == state.selectedChip }
                    footerBinding?.applyButton?.visibility =
                        if (state.pendingModel != null) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
