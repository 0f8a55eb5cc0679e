@file:JvmName("CollectionUtilsKt")

package unnamed

/** A copy of the list as it stands now. */
fun <T> snapshot(items: Collection<T>): List<T> = ArrayList(items)
