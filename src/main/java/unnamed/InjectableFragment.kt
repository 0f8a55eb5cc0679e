package unnamed

import androidx.viewbinding.ViewBinding

/** The screen that HiltBaseFragment injects: the grids' column counts. */
abstract class InjectableFragment<VB : ViewBinding, AB : ViewBinding> : HiltBaseFragment<VB, AB>() {
    @JvmField
    var dataSource: FragmentDataSource? = null
}
