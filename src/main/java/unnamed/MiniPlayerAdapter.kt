package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.R
import com.pelvefen.music.models.QueueSong

/** The mini player's pages: one per queue entry, its title and artist; a tap hands the position on. */
class MiniPlayerAdapter(
    private val requestManager: RequestManager,
    private val callback: Function1<Any?, Any?>,
) : RecyclerView.Adapter<MiniPlayerAdapter.PageHolder>() {
    val items = ArrayList<QueueSong>()

    class PageHolder(val binding: ItemMiniPlayerBinding) : RecyclerView.ViewHolder(binding.root)

    fun submit(queue: List<QueueSong>) {
        items.clear()
        items.addAll(queue)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val binding = DataBindingUtil.inflate<ItemMiniPlayerBinding>(LayoutInflater.from(parent.context), R.layout.dj, parent, false)
        return PageHolder(binding)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val song = items[position].song
        holder.binding.title.text = song.title
        holder.binding.subtitle.text = song.displayArtistName
        holder.binding.root.setOnClickListener { callback(holder.bindingAdapterPosition) }
    }
}
