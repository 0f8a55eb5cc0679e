package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** The producers of a view-model lazy from its owner, by kind: 2 the owner's store, 3 its creation extras. */
class OwnerProducers<T>(private val owner: Lazy<ViewModelStoreOwner>, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        2 -> owner.value.viewModelStore as T
        3 -> ((owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty) as T
        else -> throw IllegalStateException("OwnerProducers kind $kind")
    }
}
