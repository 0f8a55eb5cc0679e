package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes an activity's own view models, by kind: 0 the saved-state holder's view model. */
class ViewModelStoreOwnerAdapter(private val kind: Int, private val host: Any) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        @Suppress("UNCHECKED_CAST")
        0 -> SavedStateViewModel(SavedStateHolder(host is ComponentActivity)) as T
        else -> throw IllegalStateException("ViewModelStoreOwnerAdapter kind $kind")
    }
}
