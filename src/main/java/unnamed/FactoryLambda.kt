package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * The view-model factory producer of a fragment's view-model lazy, by kind: 10 takes the produced
 * owner's default factory, or the fragment's own when the owner has none.
 */
class FactoryLambda(private val fragment: Fragment, private val kind: Int, private val owner: Lazy<*>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = when (kind) {
        10 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
        else -> throw IllegalStateException("FactoryLambda kind $kind")
    }
}
