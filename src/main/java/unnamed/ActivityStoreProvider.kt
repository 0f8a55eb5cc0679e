package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** An activity's view-model store on demand, by kind: 2 the activity's own store. */
class ActivityStoreProvider(private val kind: Int, private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = when (kind) {
        2 -> activity.viewModelStore
        else -> throw IllegalStateException("ActivityStoreProvider kind $kind")
    }
}
