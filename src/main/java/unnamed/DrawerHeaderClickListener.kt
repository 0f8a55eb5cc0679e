package unnamed

import android.view.View

/**
 * Click listener of the drawer header. Kind 1 is the avatar: it closes the drawer.
 */
class DrawerHeaderClickListener(private val controller: DrawerMenuController, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> controller.setDrawerOpen(false)
        }
    }
}
