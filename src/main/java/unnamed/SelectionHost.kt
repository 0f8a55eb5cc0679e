package unnamed

import android.view.MenuItem

// A screen whose list items can be selected; the selection's menu actions come back here.
interface SelectionHost {
    fun selectionAdapter(): SelectableAdapter? = null

    fun getSelectableAdapter(): SelectableAdapter? = selectionAdapter()

    fun onSelectionMenuItemClick(item: MenuItem): Boolean = handleMenuItem(item)

    fun handleMenuItem(item: MenuItem): Boolean = false
}
