package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Reads the lazily produced view-model store owner, by kind: 28 gives its store, 29 its default
 * creation extras (none when it has no default factory).
 */
class OwnerLambda<T>(private val owner: Lazy<*>, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        28 -> (owner.value as ViewModelStoreOwner).viewModelStore as T
        29 -> ((owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty) as T
        else -> throw IllegalStateException("OwnerLambda kind $kind")
    }
}
