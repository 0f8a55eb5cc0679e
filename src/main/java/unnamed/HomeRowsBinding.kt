package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The home-rows sheet's body, bound by hand in HomeRowsDialog.inflateBinding. */
class HomeRowsBinding(
    private val root: LinearLayout,
    val eyebrowAvailable: TextView,
    val listAvailable: RecyclerView,
    val listShown: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = root
}
