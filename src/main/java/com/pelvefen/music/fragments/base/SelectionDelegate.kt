/*
 * Keeps a list's selection in an activity-scoped SelectionViewModel and mirrors it into a
 * RecyclerView adapter and a contextual toolbar. Adapter callbacks write selection changes into
 * the view model, and its LiveData observer pushes each change back to the adapter and shows,
 * updates or dismisses the toolbar. Toolbar attach and detach toggle the adapter's toolbar flag.
 * Detach, the navigation click, a handled back press and every menu action except select_all clear
 * the selection. Adapter updates are skipped until setAdapter has been called.
 */
package com.pelvefen.music.fragments.base

import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.R
import com.pelvefen.music.selection.ContextualToolbarCallback as CabController
import com.pelvefen.music.selection.ContextualToolbarCallback.ContextualToolbarCallbackItem as CabCallback
import com.pelvefen.music.fragments.viewmodel.SelectionViewModel
import com.pelvefen.music.playlist.base.SelectionAdapter
import com.pelvefen.music.playlist.base.SelectionAdapter.ItemClickListener

/**
 * Reusable delegate that wires selection, CAB state, and adapter actions.
 */
class SelectionDelegate<T>(
    activity: AppCompatActivity,
    private val listener: ItemSelectionListener<T>,
    private val listId: Int,
    private val cabController: CabController
) : ItemClickListener<T>, CabCallback {

    interface ItemSelectionListener<T> {
        fun isSelectionEnabled(): Boolean {
            return true
        }

        fun onMenuItemClicked(item: MenuItem): Boolean

        fun bindItem(items: java.util.ArrayList<T>, position: Int, holder: RecyclerView.ViewHolder)
    }

    private val viewModel: SelectionViewModel<T>
    private var adapter: SelectionAdapter<T>? = null

    init {
        cabController.setNavigationClickListener(View.OnClickListener { finishSelection() })
        // The provider is keyed on the activity, so every delegate built for the same activity
        // shares one view model and one selection.
        viewModel = ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory())[SelectionViewModel::class.java] as SelectionViewModel<T>
        viewModel.selectionLiveData.observe(activity, Observer { selectedItems ->
            adapter?.updateSelection(selectedItems)
            refreshSelection()
        })
    }

    /**
     * An empty selection dismisses the toolbar. A first selection shows it with the count set
     * without the true flag, and later changes update the count with the flag set. Selecting two
     * items in turn shows the toolbar at 1, then updates it to 2.
     */
    private fun refreshSelection() {
        val selection = viewModel.getSelectedItems()
        if (selection.isEmpty()) {
            if (cabController.isVisible) {
                cabController.dismiss()
            }
            return
        }
        if (!cabController.isVisible) {
            cabController.setSelectionCount(selection.size, false)
            cabController.show(listId, this)
        } else {
            cabController.setSelectionCount(selection.size, true)
        }
    }

    override fun bindItem(items: java.util.ArrayList<T>, position: Int, holder: RecyclerView.ViewHolder) {
        listener.bindItem(items, position, holder)
    }

    override fun setItemSelected(file: T, selected: Boolean) {
        viewModel.setSelected(file, selected)
    }

    /**
     * Returns true only when the toolbar was open, so the caller knows the press was consumed.
     */
    fun handleBackPress(): Boolean {
        if (cabController.isVisible) {
            finishSelection()
            return true
        }
        return false
    }

    fun finishSelection() {
        viewModel.clear()
    }

    override fun isSelectionEnabled(): Boolean = listener.isSelectionEnabled()

    override fun setFilesSelected(files: java.util.LinkedHashSet<T>, selected: Boolean) {
        viewModel.applyFilesSelected(files, selected)
    }

    fun setAdapter(adapter: SelectionAdapter<T>) {
        this.adapter = adapter
    }

    override fun onAttach(cabController: CabController) {
        adapter?.setCabVisible(true)
    }

    /**
     * select_all keeps the toolbar open. Any other item is passed to the listener, and the
     * selection is cleared whatever that returns.
     */
    override fun onMenuItemClick(cabController: CabController, item: MenuItem): Boolean {
        return if (item.itemId == R.id.select_all) {
            adapter?.selectAll()
            true
        } else {
            val handled = listener.onMenuItemClicked(item)
            finishSelection()
            handled
        }
    }

    fun isSelectionActive(): Boolean = cabController.isVisible

    /**
     * Clearing here empties the selection, and through the observer resets the adapter's selection
     * too.
     */
    override fun onDetach(cabController: CabController) {
        finishSelection()
        adapter?.setCabVisible(false)
    }
}
