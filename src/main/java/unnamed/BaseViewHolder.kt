package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

// Base of the app's list rows: the row's view and, for rows built from a binding, that binding.
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var rowBinding: ViewBinding? = null

    /** The row's binding; holders over one kind of binding give it as that kind. */
    open val binding: ViewBinding?
        get() = rowBinding

    constructor(binding: ViewBinding) : this(binding.root) {
        this.rowBinding = binding
    }

    val containerView: View
        get() = itemView

    /** The row's position in its adapter, or NO_POSITION. */
    fun position(): Int = bindingAdapterPosition

    /** The adapter the row is bound by. */
    val adapter: RecyclerView.Adapter<*>?
        get() = bindingAdapter
}
