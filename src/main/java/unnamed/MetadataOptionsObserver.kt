package unnamed

import androidx.lifecycle.Observer

/** Observers by kind. Kind 4: the stored option goes to the callback (the dialog marks its row). */
class MetadataOptionsObserver(private val kind: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 4) callback(value)
    }
}
