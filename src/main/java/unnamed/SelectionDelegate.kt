package unnamed

import android.view.View
import android.view.ViewStub
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.appbar.AppBarLayout
import androidx.databinding.ViewStubProxy
import com.pelvefen.music.R

/**
 * A screen's item selection: the keys of the selected rows live in the adapter; selectionState
 * holds how many there are (0 when nothing is selected). While any are selected the controller
 * shows the selection bar with the count and the menuRes actions, whose clicks go to
 * menuListener; its close button ends the selection.
 */
class SelectionDelegate(
    @JvmField val host: SelectionHost,
    owner: LifecycleOwner,
    private val menuListener: Toolbar.OnMenuItemClickListener,
    @MenuRes private val menuRes: Int,
    private val controller: SelectionToolbarController,
) {
    private val state = MutableLiveData(0)

    /** The number of selected items. */
    val selectionState: LiveData<Int>
        get() = state

    /** The adapter whose rows are selected; set by the screen once it has made it. */
    var adapter: SelectableAdapter? = null

    init {
        state.observe(owner) { count ->
            if (count > 0) {
                controller.show(count, menuRes, menuListener, View.OnClickListener { finish() })
            } else {
                controller.hide()
            }
        }
    }

    fun isActive(): Boolean = (state.value ?: 0) > 0

    fun isSelected(key: String): Boolean = adapter?.isSelected(key) == true

    /** Selects the row with key, or unselects it when it was selected. */
    fun toggle(key: String) {
        val adapter = adapter ?: return
        if (!adapter.selectedKeys.remove(key)) {
            adapter.selectedKeys.add(key)
        }
        adapter.notifySelectionChanged(adapter.itemCount, SelectableAdapter.SELECTION_PAYLOAD)
        state.value = adapter.selectedKeys.size
    }

    /** Ends the selection: every row is unselected and the bar goes away. */
    fun finish() {
        val adapter = adapter
        if (adapter != null && adapter.selectedKeys.isNotEmpty()) {
            adapter.selectedKeys.clear()
            adapter.notifySelectionChanged(adapter.itemCount, SelectableAdapter.SELECTION_PAYLOAD)
        }
        state.value = 0
    }
}

/**
 * The selection bar over a screen's toolbar, inflated from stub the first time it is shown. While
 * it shows, the toolbar (and the app bar, when given and lift is set) is hidden under it.
 */
class SelectionToolbarController(
    private val stub: ViewStub,
    private val toolbar: Toolbar,
    private val kind: Int,
) {
    private var appBar: AppBarLayout? = null
    private var lift = false
    private var bar: Toolbar? = null

    constructor(stub: ViewStubProxy, toolbar: Toolbar, appBar: AppBarLayout?, lift: Boolean) : this(stub.viewStub!!, toolbar, 0) {
        this.appBar = appBar
        this.lift = lift
    }

    fun show(count: Int, @MenuRes menuRes: Int, listener: Toolbar.OnMenuItemClickListener, close: View.OnClickListener) {
        val bar = bar ?: stub.inflate().let { it as? Toolbar ?: it.findViewById<Toolbar>(R.id.selection_toolbar) }.also { created ->
            created.inflateMenu(menuRes)
            created.setOnMenuItemClickListener(listener)
            created.navigationIcon = toolbar.navigationIcon?.constantState?.newDrawable()?.mutate()
                ?: androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    toolbar.context, androidx.appcompat.R.drawable.abc_ic_clear_material
                )
            created.setNavigationOnClickListener(close)
            bar = created
        }
        bar.title = count.toString()
        bar.visibility = View.VISIBLE
        toolbar.visibility = View.INVISIBLE
        if (lift) {
            appBar?.isLifted = true
        }
    }

    fun hide() {
        bar?.visibility = View.GONE
        toolbar.visibility = View.VISIBLE
        if (lift) {
            appBar?.isLifted = false
        }
    }
}
