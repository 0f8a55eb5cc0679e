package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * A value computed from other live values (sources). The kind is kept for the subclasses that
 * tell their forms apart by it.
 */
open class ObservableBase(@JvmField val kind: Int) : MediatorLiveData<Any?>() {
    fun <S> addSourceObserver(source: LiveData<S>, observer: Observer<in S>) {
        addSource(source, observer)
    }

    /** Observes without an owner, until removeObserver. */
    fun addObserver(observer: Observer<in Any?>) {
        observeForever(observer)
    }
}
