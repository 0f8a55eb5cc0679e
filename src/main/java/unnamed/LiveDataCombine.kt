package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged

/**
 * Emits combine(a, b) whenever either source changes, once both have a value.
 */
fun combineLatest(a: LiveData<*>, b: LiveData<*>, combine: (Any?, Any?) -> Any?): LiveData<Any?> {
    val result = MediatorLiveData<Any?>()
    val update = Observer<Any?> {
        if (a.isInitialized && b.isInitialized) {
            result.value = combine(a.value, b.value)
        }
    }
    result.addSource(a, update)
    result.addSource(b, update)
    return result
}

/**
 * Emits combine(a, b, c) whenever a source changes, once all three have a value.
 */
fun combineLatest(
    a: LiveData<*>,
    b: LiveData<*>,
    c: LiveData<*>,
    combine: (Any?, Any?, Any?) -> Any?,
): LiveData<Any?> {
    val result = MediatorLiveData<Any?>()
    val update = Observer<Any?> {
        if (a.isInitialized && b.isInitialized && c.isInitialized) {
            result.value = combine(a.value, b.value, c.value)
        }
    }
    result.addSource(a, update)
    result.addSource(b, update)
    result.addSource(c, update)
    return result
}

fun <T> distinctValues(source: LiveData<T>): LiveData<T> = source.distinctUntilChanged()

fun <T> observeWithLifecycle(source: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
    source.observe(owner, observer)
}
