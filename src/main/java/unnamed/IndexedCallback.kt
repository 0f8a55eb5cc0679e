package unnamed

import androidx.lifecycle.Observer

/**
 * Observer of the player state for a view it keeps in step. Kind 14 is the drawer header: the
 * avatar is marked activated while music plays.
 */
class IndexedCallback(private val target: Any?, private val kind: Int, private val owner: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            14 -> (target as DrawerHeaderBinding).avatar.isActivated = value == true
        }
    }
}
