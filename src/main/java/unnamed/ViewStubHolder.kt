package unnamed

import android.view.View
import android.view.ViewStub

/**
 * A layout's stub and, once it is inflated (through viewStub or inflate), the view it became.
 */
class ViewStubHolder(stub: ViewStub) {
    var viewStub: ViewStub? = stub
        private set
    private var inflated: View? = null

    /** The inflated view; only read once isInitialized. */
    val view: View
        get() = inflated!!

    init {
        stub.setOnInflateListener { _, view ->
            inflated = view
            viewStub = null
        }
    }

    fun isInitialized(): Boolean = inflated != null

    fun inflate(): View = inflated ?: viewStub!!.inflate()
}
