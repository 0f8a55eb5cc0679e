package unnamed

import android.view.View
import androidx.databinding.ViewStubProxy
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow

/**
 * Helpers of the main screen's bindings.
 */
object BindingHelpers {
    /** The stub's inflated view, or the stub itself while it is not inflated. */
    @JvmStatic
    fun getStubView(proxy: ViewStubProxy): View = if (proxy.isInflated) proxy.root else proxy.viewStub!!

    @JvmStatic
    fun <T> toLiveData(flow: Flow<T>): LiveData<T> = flow.asLiveData()

    /** Settings stores already hand out LiveData. */
    @JvmStatic
    fun <T> toLiveData(data: LiveData<T>): LiveData<T> = data
}
