package unnamed

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

// Base of the app's plain fragments; the layout id, when given, is inflated as the fragment's view.
abstract class BaseFragment : Fragment {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
