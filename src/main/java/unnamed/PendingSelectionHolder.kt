package unnamed

/**
 * The playlist page's selection across a view's life: selection gives the page's delegate; pending
 * holds keys to select again once the rows are back, callback what to call when they are; both
 * are dropped with the view.
 */
class PendingSelectionHolder(private val selection: () -> SelectionDelegate) {
    var pending: Collection<String>? = null
        set(value) {
            field = value
            if (value != null) {
                val delegate = selection()
                value.forEach { if (!delegate.isSelected(it)) delegate.toggle(it) }
                callback?.invoke()
            }
        }

    var callback: (() -> Unit)? = null
}
