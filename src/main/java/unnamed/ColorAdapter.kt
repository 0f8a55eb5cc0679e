package unnamed

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The palette's swatches, round; those among [selected] are outlined. A tap hands the colour to [onPick]. */
class ColorAdapter(private val colors: List<Int>, private val selected: IntArray, private val onPick: (Any?) -> Unit) :
    RecyclerView.Adapter<ColorAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = colors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = (48 * parent.resources.displayMetrics.density).toInt()
        return Holder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(size, size) })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val color = colors[position]
        holder.itemView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
            if (color in selected) setStroke(6, 0xFF000000.toInt())
        }
        holder.itemView.setOnClickListener { onPick(color) }
    }
}
