package unnamed

import androidx.activity.ComponentActivity

/**
 * The producers of an activity's view-model lazy: kind 0 the factory, 1 the store, 2 the
 * creation extras.
 */
class ActivityProducer(private val activity: ComponentActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
