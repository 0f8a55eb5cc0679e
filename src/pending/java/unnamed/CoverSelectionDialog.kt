/*
 * Shows cover candidates in a two-column grid inside a bottom-sheet dialog fragment, with a
 * separate binding for the cancel and use-cover buttons. Both bindings are inflated by hand, and a
 * NullPointerException names the first missing view. The grid's maximum height is recomputed by
 * updateMaxHeight on sheet state changes, in onStart, and on layout changes of two views. Their
 * listeners are added in onStart and removed in onStop. onViewCreated wires the adapter, grid
 * layout, spacing and buttons, and the use-cover button starts disabled.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.loadingindicator.LoadingIndicator
import com.pelvefen.music.R
import com.pelvefen.music.widget.BoundedRecyclerView
import app.codec.NPFog

class CoverSelectionDialog() : BaseBindingFragment<CoverSelectionBinding, CoverSelectionButtonsBinding>() {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: CoverAdapter

    /**
     * Two separate listener instances let onStop remove each one from the view it was added to.
     */
    val layoutChangeListener =
        View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            updateMaxHeight()
        }

    val layoutChangeListener2 =
        View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            updateMaxHeight()
        }

    fun requireBinding(): CoverSelectionBinding {
        // Throws a NullPointerException when called while no view binding exists.
        return binding!!
    }

    override fun inflateBinding(inflater: LayoutInflater): CoverSelectionButtonsBinding {
        val root = inflater.inflate(R.layout.ar, null, false)
        // missingId tracks which lookup is in progress, so the exception names the first view that
        // is absent.
        var missingId = R.id.btn_cancel
        val cancel = root.findView<MaterialButton>(R.id.btn_cancel)
        if (cancel != null) {
            missingId = R.id.btn_use_cover
            val useCover = root.findView<MaterialButton>(R.id.btn_use_cover)
            if (useCover != null) {
                return CoverSelectionButtonsBinding((root as LinearLayout), cancel, useCover)
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getDimAmount(): Long {
        return 100L
    }

    override fun getThemeResId(): Int {
        return R.style.nl
    }

    /**
     * The chain requires all seven views to be present and passes the root LinearLayout for two of
     * the binding's parameters.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CoverSelectionBinding {
        val root = inflater.inflate(NPFog.d(2131559487), container, false)
        var missingId = R.id.content
        val content = root.findView<FrameLayout>(R.id.content)
        if (content != null) {
            missingId = R.id.count_pill
            val count = root.findView<TextView>(R.id.count_pill)
            if (count != null) {
                missingId = R.id.drag_handle
                val dragHandle = root.findView<View>(R.id.drag_handle)
                if (dragHandle != null) {
                    missingId = R.id.loading
                    val loading = root.findView<LoadingIndicator>(R.id.loading)
                    if (loading != null) {
                        missingId = R.id.recycler
                        val list = root.findView<BoundedRecyclerView>(R.id.recycler)
                        if (list != null) {
                            val layout = root as LinearLayout
                            missingId = R.id.source_label
                            val sourceLabel = root.findView<TextView>(R.id.source_label)
                            if (sourceLabel != null) {
                                missingId = R.id.title
                                if (root.findView<TextView>(R.id.title) != null) {
                                    return CoverSelectionBinding(layout, content, count, dragHandle, loading, list, layout, sourceLabel)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onSheetStateChanged(state: Int) {
        updateMaxHeight()
    }

    fun updateMaxHeight() {
        // Returns quietly when there is no binding, so layout or sheet callbacks arriving after
        // the view is gone do nothing.
        val binding = binding ?: return
        val list = binding.list
        val count = computeHeight(
            binding.rows,
            zeroIfDisabled(240.0f, requireContext()),
        )
        // A zero or negative result keeps the current cap, and an unchanged value is not rewritten
        // on every layout pass.
        if (count > 0 && list.maxHeight != count) {
            list.maxHeight = count
        }
    }

    override fun onDestroyView() {
        // The adapter lives in a field across views, so detaching it here drops the link between
        // the old RecyclerView and that adapter.
        requireBinding().list.adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // The view is looked up in the dialog's window and may be absent, so it is handled as
            // nullable.
            val divider = dialog.findViewById<View?>(NPFog.d(R.id.selection_type))
            divider?.addOnLayoutChangeListener(layoutChangeListener)
        }
        requireBinding().title.addOnLayoutChangeListener(layoutChangeListener2)
        // Runs once right away, because the listeners only fire on later layout changes.
        updateMaxHeight()
    }

    override fun onStop() {
        val dialog = dialog
        if (dialog != null) {
            val divider = dialog.findViewById<View?>(NPFog.d(R.id.selection_type))
            divider?.removeOnLayoutChangeListener(layoutChangeListener)
        }
        val binding = binding
        if (binding != null) {
            // The binding is checked first because onStop may run when no view binding exists.
            binding.title?.removeOnLayoutChangeListener(layoutChangeListener2)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val sourceLabel = requireArguments().getString("sourceLabel")
        if (sourceLabel != null) {
            requireBinding().sourceLabel.text = sourceLabel
        }
        adapter = CoverAdapter(SelectionCallback(2, this))
        requireBinding().list.setLayoutManager(
            GridLayoutManager(
                requireContext(),
                2,
            ),
        )
        requireBinding().list.setAdapter(adapter)
        // Clips grid children to the RecyclerView's outline.
        requireBinding().list.clipToOutline = true
        requireBinding().list.addItemDecoration(
            GridSpacingDecoration(
                zeroIfDisabled(
                    12.0f,
                    requireContext(),
                ),
                0,
            ),
        )
        // Codes 0, 1 and 2 select the cancel, use-cover and count-pill handlers in
        // DialogButtonClickListener.
        actionsBinding!!.cancel.setOnClickListener(DialogButtonClickListener(this, 0))
        actionsBinding!!.useCover.setOnClickListener(DialogButtonClickListener(this, 1))
        requireBinding().count.setOnClickListener(DialogButtonClickListener(this, 2))
        actionsBinding!!.useCover.setEnabled(false)
    }
}
