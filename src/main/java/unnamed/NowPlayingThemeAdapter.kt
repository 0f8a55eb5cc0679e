package unnamed

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.R
import com.pelvefen.music.models.NowPlayingTheme

/**
 * The now-playing themes side by side, each with its name and the current song's artwork; the
 * current theme is marked. A tap hands the theme to the callback.
 */
class NowPlayingThemeAdapter(
    private val themes: List<NowPlayingTheme>,
    private val names: List<String>,
    private val selectedIndex: Int,
    private val callback: (Any?) -> Any?,
) : RecyclerView.Adapter<BaseViewHolder>() {
    /** The current song's artwork, once loaded. */
    var artwork: Drawable? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = themes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.now_playing_theme_item, parent, false))
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) callback(themes[position])
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val view = holder.itemView
        view.findViewById<TextView>(R.id.title).text = names[position]
        val art = artwork
        val image = view.findViewById<ImageView>(R.id.image)
        if (art != null) image.setImageDrawable(art) else image.setImageResource(R.drawable.menu_cover_placeholder)
        view.isSelected = position == selectedIndex
    }
}
