package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip
import com.pelvefen.music.R

/**
 * A one-view binding: the root and its text. Variant 0 is the AutoEq picker's title row, 1 the
 * picker's filter chip (item_filter_chip), 2 its notice row.
 */
class ItemBinding(private val rootView: View, private val view: View, @JvmField val variant: Int) : ViewBinding {
    override fun getRoot(): View = rootView

    val text: TextView
        get() = view as TextView

    val itemFilter: Chip
        get() = view as Chip

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemBinding {
            val root = inflater.inflate(R.layout.item_filter_chip, parent, false)
            if (attachToParent) parent!!.addView(root)
            return ItemBinding(root, root as Chip, 1)
        }
    }
}
