package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The blacklist sheet's body, bound by hand in BlacklistDialog.inflateBinding. */
class BlacklistBinding(
    private val root: LinearLayout,
    val clearAll: TextView,
    val foldersHeader: ConstraintLayout,
    val list: RecyclerView,
    val pickerRow: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): View = root
}
