package unnamed

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.R

/** The column counts on offer, the current one in bold; a tap hands the count on. */
class GridCountAdapter(
    private val counts: IntArray,
    private val selectedIndex: Int,
    private val onClick: (Int) -> Any?,
) : RecyclerView.Adapter<BaseViewHolder>() {
    override fun getItemCount(): Int = counts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.select_list_row, parent, false))
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick(counts[position])
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val title = holder.itemView.findViewById<TextView>(R.id.title)
        title.text = counts[position].toString()
        title.setTypeface(null, if (position == selectedIndex) Typeface.BOLD else Typeface.NORMAL)
    }
}
