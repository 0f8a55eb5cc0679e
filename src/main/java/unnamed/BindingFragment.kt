package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

// A fragment whose view is its layout's data binding; the binding lives as long as the view.
abstract class BindingFragment<VB : ViewDataBinding>(@LayoutRes private val layoutId: Int) : Fragment() {
    var binding: VB? = null
        private set

    // A menu to show in the options menu; 0 for none.
    open val menuResId: Int
        get() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        setHasOptionsMenu(menuResId != 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val created = DataBindingUtil.inflate<VB>(inflater, layoutId, container, false)
        binding = created
        return created.root
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (menuResId != 0) inflater.inflate(menuResId, menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
    }
}
