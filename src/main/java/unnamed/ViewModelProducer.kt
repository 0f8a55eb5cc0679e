package unnamed

import androidx.activity.ComponentActivity

/**
 * The producers of an activity's view-model lazy (the compiled form of viewModels()), by kind: 0
 * its default factory, 1 its store, 2 its default creation extras.
 */
class ViewModelProducer<T>(private val activity: ComponentActivity, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> activity.defaultViewModelProviderFactory as T
        1 -> activity.viewModelStore as T
        2 -> activity.defaultViewModelCreationExtras as T
        else -> throw IllegalStateException("ViewModelProducer kind $kind")
    }
}
