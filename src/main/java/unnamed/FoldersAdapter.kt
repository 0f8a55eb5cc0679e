package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.databinding.ItemFileBinding
import com.pelvefen.music.fragments.folders.FoldersOpenMode

/** What a list screen does with a tap, a long press and a selection action on its rows. */
interface ItemClickListener<T> {
    fun onItemClick(items: ArrayList<T>, position: Int, holder: BaseViewHolder)

    fun onItemLongClick(holder: BaseViewHolder, item: T): Boolean = false

    fun onActionItemClicked(item: MenuItem): Boolean = false
}

/** The text a screen's search field holds, as it changes. */
interface QueryListener {
    fun onQueryChanged(query: String, isQueryEditorOpen: Boolean)
}

/**
 * The folder browser's rows (item_file): a folder with its name, or a song with its cover, title
 * and artist. A tap goes to the screen (the selection's host) unless a selection is on, when it
 * selects; a long press starts a selection where the screen allows it.
 */
class FoldersAdapter(
    private val context: Context,
    private val requestManager: RequestManager,
    private val activity: FragmentActivity,
    private val selection: SelectionDelegate,
    private val mode: FoldersOpenMode,
) : SelectableAdapter() {
    private val rows = ArrayList<FileItem>()

    override val items: List<FileItem>
        get() = rows

    val selectedItems: List<FileItem>
        get() = rows.filter { isSelected(it.path) }

    fun submitList(list: List<FileItem>) {
        rows.clear()
        rows.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFileBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = BaseViewHolder(binding)
        @Suppress("UNCHECKED_CAST")
        val listener = selection.host as ItemClickListener<FileItem>
        binding.root.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            if (selection.isActive()) {
                selection.toggle(rows[position].path)
            } else {
                listener.onItemClick(rows, position, holder)
            }
        }
        binding.root.setOnLongClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION || !listener.onItemLongClick(holder, rows[position])) {
                return@setOnLongClickListener false
            }
            selection.toggle(rows[position].path)
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BaseViewHolder).binding as ItemFileBinding
        val item = rows[position]
        binding.root.isActivated = isSelected(item.path)
        when (item) {
            is SongItem -> {
                binding.title.text = item.song.title
                binding.subtitle.text = item.song.displayArtistName
                binding.subtitle.visibility = View.VISIBLE
                binding.albumArt.visibility = View.VISIBLE
                binding.imageView.visibility = View.GONE
                loadAlbumArt(binding.albumArt, item.song, requestManager, 128)
            }
            is FolderRow -> {
                binding.title.text = item.name
                binding.subtitle.visibility = View.GONE
                binding.albumArt.visibility = View.GONE
                binding.imageView.visibility = View.VISIBLE
            }
        }
    }
}
