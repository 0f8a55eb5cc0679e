package unnamed

import androidx.recyclerview.widget.AsyncListDiffer

/** The search list's differ: the list it shows is replaced with update. */
typealias HomeState = AsyncListDiffer<Any?>

fun HomeState.update(items: List<Any?>?, commitCallback: Runnable?) {
    submitList(items, commitCallback)
}
