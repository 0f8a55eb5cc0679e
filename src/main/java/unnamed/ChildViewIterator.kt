package unnamed

import android.view.View
import android.view.ViewGroup

/** Kind 2: walks the direct children of a view group in order. */
class ChildViewIterator(private val kind: Int, private val group: ViewGroup) : MutableIterator<View?> {
    private var index = 0

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View? {
        val child = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
        return child
    }

    override fun remove() {
        group.removeViewAt(--index)
    }
}
