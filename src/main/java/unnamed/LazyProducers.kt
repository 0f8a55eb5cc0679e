package unnamed

import androidx.lifecycle.ViewModelStoreOwner

/** Kind 1: the owner of a view model, as the producer hands it (the initializer of an owner lazy). */
class LazyProducers(private val kind: Int, private val producer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = when (kind) {
        1 -> producer() as ViewModelStoreOwner
        else -> throw IllegalStateException("LazyProducers kind $kind")
    }
}
