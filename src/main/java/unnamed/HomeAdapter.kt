/*
 * Drives the home screen's outer list, where each row is either a stats card, a shortcuts block or
 * a titled horizontal list of songs, albums or artists. Row data comes from the snapshot held by
 * HomeRows, and each row's item id doubles as its view type. That type selects a renderer from
 * itemTypeMap and a sub-adapter that is kept in adapterCache. Inner lists of the same adapter kind
 * share a recycled view pool, and row updates arrive as HomePayload entries, which refresh only
 * the inner list. When a row is recycled, the view model is told the first time its surface was
 * shown.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.pelvefen.music.R
import com.pelvefen.music.fragments.main.home.HomeViewModel
import com.pelvefen.music.models.HomeItems
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.codec.NPFog
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.RequestManager

class HomeAdapter(
    dataSourceHolder: DataSourceHolder,
    playHandler: ClickListener,
    albumHandler: ClickListener,
    artistHandler: ClickListener,
    favoriteHandler: ClickListener,
    menuHandler: ClickListener,
    pinnedRef: HomeRef,
    imageLoader: ImageLoaderUtils,
    homeViewModelRef: HomeRef,
    shortcutsRefParam: HomeRef,
    requestManager: RequestManager,
) : BaseAdapter() {

    val pinnedItems: HomeRef = pinnedRef
    val homeViewModel: HomeRef = homeViewModelRef
    val shortcutsRef: HomeRef = shortcutsRefParam

    val viewHolderCache: NestedStateStore = NestedStateStore(16)

    /**
     * Lazy, so that HomeRows receives this adapter only on first use, after the constructor has
     * finished, rather than while fields are still being initialised.
     */
    val homeStateLazy = lazy { HomeRows(this) }
    fun homeState(): HomeRows = homeStateLazy.value

    val dataSource: HomeDataSource = HomeDataSource(
        requestManager,
        dataSourceHolder,
        albumHandler,
        playHandler,
        artistHandler,
        favoriteHandler,
        menuHandler,
        imageLoader,
        homeViewModelRef
    )

    // The song sections share one source, as do both artist sections
    val itemTypeMap: Map<Int, Any?> = run {
        val songSource = IndexSource(0)
        val recentAlbumsSource = PresetSource(PresetFactory(4))
        val artistSource = PresetSource(PresetFactory(5))
        val favoritesSource = PresetSource(PresetFactory(6))
        val smartPlaylistsSource = ToggleSource(false)
        val dailyMixesSource = ToggleSource(true)
        val albumSource = IndexSource(1)
        mapOf(
            HomeItems.PINNED.value to PinnedSource(),
            HomeItems.RECENT_SONGS.value to songSource,
            HomeItems.RECENT_ALBUMS.value to recentAlbumsSource,
            HomeItems.ARTISTS.value to artistSource,
            HomeItems.FAVORITES.value to favoritesSource,
            HomeItems.SMART_PLAYLISTS.value to smartPlaylistsSource,
            HomeItems.DAILY_MIXES.value to dailyMixesSource,
            HomeItems.HIDDEN_GEMS.value to songSource,
            HomeItems.ON_REPEAT_SONGS.value to songSource,
            HomeItems.TOP_SONGS.value to songSource,
            HomeItems.FORGOTTEN_SONGS.value to songSource,
            HomeItems.TOP_ALBUMS.value to albumSource,
            HomeItems.TOP_ARTISTS.value to artistSource,
        )
    }

    val adapterCache: LinkedHashMap<Int, Any?> = LinkedHashMap()

    /**
     * Each pool caps inner view type 0 (24 song views, 16 artist or album views), so rows with the
     * same adapter kind reuse each other's cards instead of each row inflating its own.
     */
    val songPool = RecycledPool().apply { setMaxRecycledViews(0, 24) }
    val artistPool = RecycledPool().apply { setMaxRecycledViews(0, 16) }
    val albumPool = RecycledPool().apply { setMaxRecycledViews(0, 16) }

    override fun getItemCount(): Int = homeState().snapshot().items.size

    override fun getItemViewType(position: Int): Int {
        // The view type is the row's HomeItems value, which is why onCreateViewHolder and
        // itemTypeMap can both be keyed on it.
        return homeState().snapshot().items[position].id.value
    }

    /**
     * RecyclerView calls the payload overload with an empty list for a full bind, so all binding
     * work lives there.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Binding is done by the payload overload
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are used only for list rows, to swap in new inner data without rebinding the
        // title. A stats card with payloads falls through to a full rebind.
        if (payloads.isNotEmpty() && holder is HomeListHolder) {
            for (payload in payloads) {
                val homePayload = payload as HomePayload
                val homeItem = homePayload.items
                val snapshot = homeState().snapshot()
                // The row is looked up by id instead of position, so a payload still reaches the
                // right section after rows move. A section missing from the snapshot, or one with
                // a null list, is skipped.
                val existing = snapshot.items.firstOrNull { it.id == homeItem }
                val newList = existing?.list ?: continue

                holder.binding.recycler.adapter.let {
                    val subAdapter = it as HomeSubAdapter
                    subAdapter.items = newList
                    val differ = subAdapter.differ()
                    // Limited adapters show at most the first 10 entries, but items always keeps
                    // the full list.
                    val entries = if (subAdapter.limited) {
                        newList.take(10)
                    } else {
                        newList
                    }
                    differ.submitList(entries, null)
                }
            }
        } else if (holder is StatsHolder) {
            val snapshot = homeState()
            val items = snapshot.snapshot().items
            val homeItem = items.getOrNull(position)
            val stats = homeItem?.list?.firstOrNull() as? ListenStats
            if (stats == null) {
                return
            }

            val format = NumberFormat.getInstance(Locale.getDefault())
            val binding = holder.binding
            binding.playCountView.text = format.format(stats.playCount())
            binding.durationView.text = run {
                val totalMs = stats.durationMillis()
                val context = binding.root.context
                // Worked example: 5,400,000 ms gives 90 minutes, so hours is 1 and minutes is 30,
                // and the two-argument string is used. 1,500,000 ms gives 25 minutes and the
                // minutes-only string.
                val totalMinutes = TimeUnit.MILLISECONDS.toMinutes(totalMs)
                val hours = totalMinutes / 60
                val minutes = totalMinutes % 60
                if (hours > 0) {
                    context.getString(NPFog.d(2132018598), hours, minutes)
                } else {
                    context.getString(NPFog.d(2132018599), minutes)
                }
            }
            binding.skipCountView.text = format.format(stats.uniqueCount())
            binding.labelView.text = stats.label() ?: "—"
        } else if (holder is HomeListHolder) {
            val binding = holder.binding
            val itemType = getItemViewType(position)
            // Types with no entry in itemTypeMap leave the row unbound.
            val config = itemTypeMap[itemType] as HomeItemRenderer? ?: return
            val homeItem = homeState().snapshot().items.getOrNull(position) ?: return

            val titleView = binding.titleView
            val recycler = binding.recycler
            val titleText = binding.titleView
            titleView.visibility = if (config.isVisible()) View.VISIBLE else View.GONE

            val isPinned = pinnedItems.pinnedSet.contains(itemType)
            titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0,
                if (isPinned) R.drawable.m7 else 0,
                0
            )

            // Only pinned sections get the trailing icon and a click handler that carries the
            // section type.
            if (isPinned) {
                titleText.setOnClickListener(TitleClickListener(this, itemType))
            } else {
                titleText.setOnClickListener(null)
                // setOnClickListener(null) does not clear clickability, so this line explicitly
                // stops a recycled row from still reacting to taps.
                titleText.isClickable = false
            }

            config.bind(recycler)

            // One sub-adapter per section type is created on first bind and reused. A row that is
            // rebound to the same type keeps its adapter and its differ state.
            val cached = adapterCache.getOrPut(itemType) { config.createAdapter(dataSource) } as HomeSubAdapter
            val pool: RecycledPool? = when (cached) {
                is SongItemAdapter -> songPool
                is ArtistItemAdapter -> artistPool
                is AlbumItemAdapter -> albumPool
                else -> null
            }
            val subtitleView = binding.subtitleView
            titleText.setTextRes(homeItem.textRes)
            if (homeItem.subtitleRes != 0) {
                subtitleView.setTextRes(homeItem.subtitleRes)
                subtitleView.visibility = View.VISIBLE
            } else {
                subtitleView.visibility = View.GONE
            }

            // The pool and the adapter are only replaced when they differ, because replacing
            // either makes the inner RecyclerView drop its current views.
            if (pool != null && recycler.recycledViewPool != pool) {
                recycler.setRecycledViewPool(pool)
            }
            if (recycler.adapter != cached) {
                recycler.adapter = cached
            }

            val subItems = homeItem.list
            // A null list leaves the adapter's previous contents on screen.
            if (subItems != null) {
                val subAdapter = binding.recycler.adapter as HomeSubAdapter
                subAdapter.items = subItems
                subAdapter.differ().submitList(if (subAdapter.limited) subItems.take(10) else subItems, null)
            }

            holder.homeItem = homeItem
            // Restores the saved inner layout state, such as scroll offset, that was stored on the
            // item, so that a horizontal list returns to where the user left it.
            homeItem.parcelable?.let { state -> holder.layoutState?.onRestoreInstanceState(state) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            viewType == HomeItems.SHORTCUTS.value -> {
                ShortcutsHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.ht,
                        parent,
                        false
                    ),
                    shortcutsRef
                )
            }

            viewType == HomeItems.LISTEN_STATS.value -> {
                StatsHolder(
                    HomeStatsCardBinding.inflate(inflater, parent, false),
                    pinnedItems
                )
            }

            else -> {
                HomeListHolder(
                    DataBindingUtil.inflate(inflater, R.layout.cg, parent, false)
                ).also {
                    // Disabling the item animator means inner lists that are updated through
                    // submitList change in place without animating.
                    it.binding.recycler.itemAnimator = null
                }
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        val pos = holder.bindingAdapterPosition
        // A position of -1 means the holder is no longer tied to an adapter row, so there is
        // nothing to report.
        if (pos == -1) return

        val item = homeState().snapshot().items.getOrNull(pos) ?: return
        val type = item.surface ?: return

        val viewModel = homeViewModel.liveData.value as HomeViewModel
        // The impression is only recorded when add reports a new entry, so each surface is logged
        // once per set. The time is taken before launching, so it reflects when the row was
        // recycled and not when the IO work runs.
        if (viewModel.seenSurfaces.add(type)) {
            val shownAt = System.currentTimeMillis()
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.recordSurfaceImpression(type, shownAt)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        // The list row's state is saved both on attach and on detach, so that the stored layout
        // state tracks the row as it enters and leaves the screen.
        if (holder is HomeListHolder) {
            (holder as StateSavingHolder).saveState()
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        if (holder is HomeListHolder) {
            (holder as StateSavingHolder).saveState()
        }
    }
}
