package unnamed

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.pelvefen.music.R
import com.pelvefen.music.artistimage.setArtistImage
import com.pelvefen.music.fragments.list.OpenMode
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.HomeItem
import com.pelvefen.music.models.Song

// The parts of the home rows (HomeAdapter): the rows' state, the row holders and each row's
// horizontal list.

/** A tap on an item of a home row: the row's items and the tapped position. */
fun interface ClickListener {
    fun onClick(items: List<*>, position: Int)
}

/**
 * What the home list reads from its page: the view model (liveData), the row types whose header
 * opens the full list (pinnedSet), and what a header, shortcut or card tap opens (open, by row
 * type or view id).
 */
class HomeRef(
    @JvmField val liveData: LiveData<*> = androidx.lifecycle.MutableLiveData<Any?>(),
    @JvmField val pinnedSet: Set<Int> = emptySet(),
    @JvmField val open: (Int) -> Unit = {},
)

/** The rows' nested list states, by row type. */
class NestedStateStore(capacity: Int) : HashMap<Int, Parcelable>(capacity)

typealias RecycledPool = RecyclerView.RecycledViewPool

/** The rows the home list shows; a new list rebinds the rows. */
class HomeRows(private val adapter: RecyclerView.Adapter<*>) {
    var items: List<HomeItem> = emptyList()
        private set

    fun snapshot(): HomeRows = this

    fun submit(rows: List<HomeItem>) {
        items = rows
        adapter.notifyDataSetChanged()
    }
}

/** A partial update of one row: its type. */
class HomePayload(@JvmField val items: com.pelvefen.music.models.HomeItems)

/** The handlers and loaders every row's list is made with. */
class HomeDataSource(
    @JvmField val requestManager: RequestManager,
    @JvmField val holder: DataSourceHolder,
    @JvmField val albumHandler: ClickListener,
    @JvmField val playHandler: ClickListener,
    @JvmField val artistHandler: ClickListener,
    @JvmField val favoriteHandler: ClickListener,
    @JvmField val menuHandler: ClickListener,
    @JvmField val imageLoader: ImageLoaderUtils,
    @JvmField val homeViewModel: HomeRef,
)

/** How one kind of row shows: its header, its list's layout and the list's adapter. */
interface HomeItemRenderer {
    fun isVisible(): Boolean = true

    fun bind(recycler: RecyclerView) {
        if (recycler.layoutManager == null) {
            recycler.layoutManager = LinearLayoutManager(recycler.context, RecyclerView.HORIZONTAL, false)
        }
    }

    fun createAdapter(dataSource: HomeDataSource): HomeSubAdapter
}

/** Song rows (0) or album rows (1). */
class IndexSource(private val index: Int) : HomeItemRenderer {
    override fun createAdapter(dataSource: HomeDataSource): HomeSubAdapter =
        if (index == 0) SongItemAdapter(dataSource, dataSource.playHandler) else AlbumItemAdapter(dataSource)
}

/** The adapter of a preset row: 4 recent albums, 5 artists, 6 favorites. */
class PresetFactory(@JvmField val kind: Int) {
    fun create(dataSource: HomeDataSource): HomeSubAdapter = when (kind) {
        4 -> AlbumItemAdapter(dataSource)
        5 -> ArtistItemAdapter(dataSource)
        else -> SongItemAdapter(dataSource, dataSource.favoriteHandler)
    }
}

class PresetSource(private val factory: PresetFactory) : HomeItemRenderer {
    override fun createAdapter(dataSource: HomeDataSource): HomeSubAdapter = factory.create(dataSource)
}

/** The smart playlists (false) or the daily mixes (true): tiles that open their song list. */
class ToggleSource(private val daily: Boolean) : HomeItemRenderer {
    override fun createAdapter(dataSource: HomeDataSource): HomeSubAdapter = TileItemAdapter(dataSource)
}

/** The pinned albums, artists and songs. */
class PinnedSource : HomeItemRenderer {
    override fun createAdapter(dataSource: HomeDataSource): HomeSubAdapter = TileItemAdapter(dataSource)
}

/** The home page as the rows' lists hold it. */
class PageHolder(@JvmField val fragment: androidx.fragment.app.Fragment) : DataSourceHolder {
    override val context: android.content.Context
        get() = fragment.requireContext()
}

/** A smart-playlist tile: its title and the song list it opens. */
class HomeTile(@JvmField val title: String, @JvmField val mode: OpenMode)

/** A home row's holder keeps its nested list's state in the row's item. */
interface StateSavingHolder {
    fun saveState()
}

class HomeListHolder(override val binding: HomeListItemBinding) : BaseViewHolder(binding), StateSavingHolder {
    var homeItem: HomeItem? = null

    val layoutState: RecyclerView.LayoutManager?
        get() = binding.recycler.layoutManager

    override fun saveState() {
        homeItem?.parcelable = layoutState?.onSaveInstanceState()
    }
}

class StatsHolder(override val binding: HomeStatsCardBinding, ref: HomeRef) : BaseViewHolder(binding) {
    init {
        binding.root.setOnClickListener { ref.open(com.pelvefen.music.models.HomeItems.LISTEN_STATS.value) }
    }
}

/** The shortcuts row: each shortcut hands its view id to the page. */
class ShortcutsHolder(override val binding: ShortcutsRowBinding, ref: HomeRef) : BaseViewHolder(binding) {
    init {
        for (id in intArrayOf(R.id.last_added_item, R.id.history_item, R.id.most_played_item, R.id.shuffle_item)) {
            binding.root.findViewById<View>(id).setOnClickListener { ref.open(id) }
        }
    }
}

/** The listening figures of the stats card. */
class ListenStats(
    private val plays: Int,
    private val duration: Long,
    private val songs: Int,
    private val top: String?,
) {
    fun playCount(): Int = plays
    fun durationMillis(): Long = duration
    fun uniqueCount(): Int = songs
    fun label(): String? = top
}

/** Opens the full list of a row whose header is tapped. */
class TitleClickListener(private val adapter: HomeAdapter, private val itemType: Int) : View.OnClickListener {
    override fun onClick(v: View) = adapter.pinnedItems.open(itemType)
}

fun TextView.setTextRes(res: Int) = setText(res)

/** A home row's horizontal list: the row's items, of which it shows at most ten. */
abstract class HomeSubAdapter(@JvmField val dataSource: HomeDataSource) : RecyclerView.Adapter<BaseViewHolder>() {
    var items: List<*> = emptyList<Any?>()
    val limited: Boolean = true

    private val differ = AsyncListDiffer<Any?>(this, object : DiffUtil.ItemCallback<Any?>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    })

    fun differ(): AsyncListDiffer<Any?> = differ

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: HomeRecentSongsItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.ch, parent, false)
        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val binding = holder.binding as HomeRecentSongsItemBinding
        bind(binding, differ.currentList[position])
        binding.root.setOnClickListener { if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) handler().onClick(items, holder.bindingAdapterPosition) }
        binding.root.setOnLongClickListener { dataSource.menuHandler.onClick(items, holder.bindingAdapterPosition); true }
    }

    abstract fun handler(): ClickListener

    abstract fun bind(binding: HomeRecentSongsItemBinding, item: Any?)
}

class SongItemAdapter(dataSource: HomeDataSource, private val click: ClickListener) : HomeSubAdapter(dataSource) {
    override fun handler() = click

    override fun bind(binding: HomeRecentSongsItemBinding, item: Any?) {
        val song = item as Song
        binding.textView2.text = song.title
        binding.textView3.text = song.displayArtistName
        loadAlbumArt(binding.coverImage, song, dataSource.requestManager, 300)
    }
}

class AlbumItemAdapter(dataSource: HomeDataSource) : HomeSubAdapter(dataSource) {
    override fun handler() = dataSource.albumHandler

    override fun bind(binding: HomeRecentSongsItemBinding, item: Any?) {
        val album = item as Album
        binding.textView2.text = album.title
        binding.textView3.text = album.displayArtistName
        loadAlbumArt(binding.coverImage, album.firstSong, dataSource.requestManager, 300)
    }
}

class ArtistItemAdapter(dataSource: HomeDataSource) : HomeSubAdapter(dataSource) {
    override fun handler() = dataSource.artistHandler

    override fun bind(binding: HomeRecentSongsItemBinding, item: Any?) {
        val artist = item as Artist
        binding.textView2.text = artist.actualName
        binding.textView3.text = artist.albums.size.toString()
        binding.coverImage.setArtistImage(artist, dataSource.requestManager)
    }
}

/** Tiles that open a song list (HomeTile). */
class TileItemAdapter(dataSource: HomeDataSource) : HomeSubAdapter(dataSource) {
    override fun handler() = ClickListener { items, position ->
        (items.getOrNull(position) as? HomeTile)?.let { MathUtils.mainNavigator((dataSource.holder as PageHolder).fragment).openWithAnimations(it.mode) }
    }

    override fun bind(binding: HomeRecentSongsItemBinding, item: Any?) {
        binding.textView2.text = (item as HomeTile).title
        binding.textView3.text = ""
    }
}
