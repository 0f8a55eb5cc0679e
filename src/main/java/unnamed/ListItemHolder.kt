package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.R

/** A row of a list screen (list_row): its cover, title and subtitle. */
class ListItemHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_row, parent, false)) {
    @JvmField val image: ImageView = itemView.findViewById(R.id.list_row_image)
    @JvmField val title: TextView = itemView.findViewById(R.id.list_row_title)
    @JvmField val subtitle: TextView = itemView.findViewById(R.id.list_row_subtitle)
}
