package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.databinding.ItemFileBinding
import com.pelvefen.music.models.Song

/**
 * The playlist page's rows (item_file): each song with its cover, title and artist. A tap plays
 * the playlist from that song, or selects while a selection is on; a long press starts a
 * selection. While canDrag answers true the row's handle starts a drag (startDrag), and a move is
 * applied to items at once (onItemMove) for the page to store when the drag ends.
 */
class ArtistsListPresenter(
    private val touchHelper: ItemTouchHelper,
    private val requestManager: RequestManager,
    private val listener: PlaylistDetailListener,
    private val navigator: MainNavigator,
    private val selection: SelectionDelegate,
    private val canDrag: () -> Boolean,
    private val isSelecting: () -> Boolean,
    private val startDrag: (RecyclerView.ViewHolder) -> Unit,
) : SelectableAdapter() {
    private val rows = ArrayList<Song>()

    override val items: ArrayList<Song>
        get() = rows

    /** The selected songs, each once (a song held twice is one selection), in list order. */
    val selected: List<Song>
        get() = rows.filter { isSelected(keyOf(it)) }.distinctBy { keyOf(it) }

    /** Takes each list the page submits as the rows. */
    val differ: Lazy<AsyncListDiffer<*>> = lazy {
        AsyncListDiffer<Song>(this, object : DiffUtil.ItemCallback<Song>() {
            override fun areItemsTheSame(oldItem: Song, newItem: Song) = oldItem.path == newItem.path

            override fun areContentsTheSame(oldItem: Song, newItem: Song) = oldItem == newItem
        }).also {
            // The page may submit the rows list itself after editing it in place; it is kept as it is then.
            it.addListListener { _, current -> if (current !== rows) { rows.clear(); rows.addAll(current) } }
        }
    }

    private fun keyOf(song: Song): String = song.path

    /** A row left items (the list is already without it). */
    fun onItemRemoved(position: Int) {
        notifyItemRemoved(position)
    }

    /** A dragged row moved from one place to another. */
    fun onItemMove(from: Int, to: Int) {
        if (from < 0 || to < 0 || from >= rows.size || to >= rows.size) return
        rows.add(to, rows.removeAt(from))
        notifyItemMoved(from, to)
    }

    override fun getItemCount(): Int = rows.size

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = BaseViewHolder(binding)
        binding.root.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            if (isSelecting()) {
                selection.toggle(keyOf(rows[position]))
            } else {
                listener.onPlaySongs(ArrayList(rows), position, PlaySource.PLAYLIST)
            }
        }
        binding.root.setOnLongClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnLongClickListener false
            selection.toggle(keyOf(rows[position]))
            true
        }
        binding.imageView.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN && canDrag()) {
                startDrag(holder)
            }
            false
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BaseViewHolder).binding as ItemFileBinding
        val song = rows[position]
        binding.root.isActivated = isSelected(keyOf(song))
        binding.title.text = song.title
        binding.subtitle.text = song.displayArtistName
        binding.subtitle.visibility = View.VISIBLE
        binding.albumArt.visibility = View.VISIBLE
        binding.imageView.visibility = if (canDrag()) View.VISIBLE else View.GONE
        loadAlbumArt(binding.albumArt, song, requestManager, 128)
    }
}
