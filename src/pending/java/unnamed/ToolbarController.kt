/*
 * Holds a toolbar that is inflated from a stub the first time it is requested; that inflation also
 * sets up its count view and navigation click. showMenu records the delegate and inflates a menu
 * resource only when it differs from the one already shown.
 */
package unnamed

import androidx.appcompat.widget.Toolbar
import com.pelvefen.music.R
import com.pelvefen.music.widget.CustomViewStub
import com.pelvefen.music.widget.SlideNumberView
import app.codec.NPFog

/**
 * Controls the selection toolbar that is inflated lazily from a [CustomViewStub].
 */
abstract class ToolbarController(@JvmField val stub: CustomViewStub) {
    lateinit var numberRollView: SlideNumberView

    @JvmField
    var selectionMenu: SelectionDelegate? = null

    @JvmField
    var currentMenuId = 0

    @JvmField
    var menuShown = false

    abstract fun setupToolbar()

    /**
     * Inflation and setup happen only while stub.inflatedId is null; later reads return the stub's
     * root.
     */
    val toolbar: Toolbar
        get() {
            if (stub.inflatedId == null) {
                val toolbar = stub.inflate() as Toolbar
                numberRollView = toolbar.findViewById(NPFog.d(R.id.controls_container))
                numberRollView.setStringForZero(R.string.us)
                numberRollView.setString(R.plurals.r)
                toolbar.setNavigationOnClickListener(ViewClickListener(1, this))
            }
            return stub.root as Toolbar
        }

    open fun showMenu(menuId: Int, delegate: SelectionDelegate) {
        selectionMenu = delegate
        menuShown = true
        delegate.attach()
        // Repeated calls with the same menu id skip clearing and re-inflating, but the item click
        // listener is reset on every call.
        if (currentMenuId != menuId) {
            val toolbar = toolbar
            toolbar.menu.clear()
            currentMenuId = menuId
            toolbar.inflateMenu(menuId)
        }
        toolbar.setOnMenuItemClickListener(MenuItemClickAdapter(3, this))
    }
}
