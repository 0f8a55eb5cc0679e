package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

/**
 * The options of a tag editor dropdown. It never filters, so the whole list shows whatever the
 * field holds; each row is styled by [style].
 */
class TagDropdownAdapter(
    context: Context,
    private val labels: List<String>,
    private val style: (Int, TextView) -> Unit,
) : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).also { style(position, it as TextView) }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().apply {
                values = labels
                count = labels.size
            }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }
    }
}
