package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.R
import com.pelvefen.music.glide.audiocover.AudioFileCover
import com.pelvefen.music.models.QueueSong

/**
 * The playing queue's rows: cover, title and artist, and a handle that drags a row to another
 * place; a tap on a row plays its entry. The entry at [location] is the one playing. A move goes
 * to the callback at each step, so the service's queue follows the rows while the drag lasts.
 */
class ViewModelHolder2(
    val ordinal: SelectionCallback,
    val actionCallback: Callback,
    val recycler: RecyclerView,
    val imageLoader: ImageLoaderUtils,
    val glideManager: RequestManager,
) : RecyclerView.Adapter<BaseViewHolder>() {

    /** What the queue screen does with the rows' moves and removals. */
    interface Callback {
        fun onItemMoved(fromPos: Int, toPos: Int)
        fun onQueueReordered(songs: ArrayList<QueueSong>, fromPos: Int, toPos: Int)
        fun onItemRemoved(pos: Int)
        fun onItemBound(item: Any, pos: Boolean)
    }

    /** Moves rows by their handle; owner is the adapter while its view lives. */
    class DragCallback(var owner: ViewModelHolder2?) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun isLongPressDragEnabled() = false

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val adapter = owner ?: return false
            adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    }

    val items = ArrayList<QueueSong>()
    var playing = false
    val dragCallback = DragCallback(this)
    val touchHelper = ItemTouchHelper(dragCallback).also { it.attachToRecyclerView(recycler) }

    /** The position of the playing entry; its row shows it. */
    var location: Int = -1
        set(value) {
            val old = field
            field = value
            if (old in items.indices) notifyItemChanged(old)
            if (value in items.indices) notifyItemChanged(value)
        }

    /** Takes the queue's entries as they now stand. */
    @SuppressLint("NotifyDataSetChanged")
    fun subList(queue: MutableList<QueueSong>) {
        // A queue that already stands as the rows do (a drag's own move) leaves the rows alone.
        if (queue == items) return
        items.clear()
        items.addAll(queue)
        notifyDataSetChanged()
    }

    /** Whether the service plays; true when that changed what the rows show. */
    fun setPlaying(playing: Boolean): Boolean {
        if (this.playing == playing) return false
        this.playing = playing
        if (location in items.indices) notifyItemChanged(location)
        return true
    }

    fun moveItem(from: Int, to: Int) {
        if (from !in items.indices || to !in items.indices) return
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
        actionCallback.onItemMoved(from, to)
    }

    fun removeItem(pos: Int) {
        if (pos !in items.indices) return
        items.removeAt(pos)
        notifyItemRemoved(pos)
        actionCallback.onItemRemoved(pos)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.d8, parent, false))

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val entry = items[position]
        val view = holder.itemView
        val current = position == location
        view.findViewById<TextView>(R.id.title).text = entry.song.title
        view.findViewById<TextView>(R.id.subtitle).text = entry.song.artistName
        view.isActivated = current && playing
        view.setOnClickListener { mainActivityOf(it.context).onSongClick(entry) }
        glideManager.load(AudioFileCover(entry.song.path)).into(view.findViewById<ImageView>(R.id.album_art))
        view.findViewById<View>(R.id.drag_image).setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) touchHelper.startDrag(holder)
            false
        }
        actionCallback.onItemBound(entry, current)
    }
}
