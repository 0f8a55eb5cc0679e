package unnamed

import android.view.View

/**
 * Click listener of the drawer's views. Kind 0 is the drawer body: it takes the clicks that miss
 * the items, so they do not reach the screen under the drawer.
 */
class DrawerClickListener(private val kind: Int, private val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> Unit
        }
    }
}
