package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.domain.base.Result
import com.pelvefen.music.models.Song

/**
 * Base of the list screens (songs, albums): a toolbar over a fast-scrolling list of T filled
 * through updateAdapter. The fields below are set by the screens' injecting bases.
 */
abstract class BaseListFragment<T : Parcelable> : MainContentFragment<ListToolbarBinding>(R.layout.by) {
    @JvmField
    var dataSource: Any? = null

    @JvmField
    var presenter: Any? = null

    @JvmField
    var mediaRepository: Any? = null

    @JvmField
    var playbackController: Any? = null

    /** Set by the artists list's injecting base (HiltArtistsListFragment). */
    @JvmField
    var itemHandler: Any? = null

    @JvmField
    var listOptions: Any? = null

    /** The grids' column counts. */
    val gridCountManager: FragmentDataSource
        get() = dataSource as FragmentDataSource

    private val mainViewModel: MainActivityViewModel by activityViewModels()

    abstract val adapter: BaseListAdapter<T>

    abstract fun onItemClick(items: ArrayList<T>, position: Int, holder: ListItemHolder)

    /** Plays the songs of one item. */
    open fun playItem(item: T) {
        QueueManager.play(songsOf(listOf(item)))
    }

    /** The songs of the items shown. */
    abstract val songs: List<Song>

    /** The songs of every item the screen was given. */
    abstract val allSongs: List<Song>

    open fun shuffleAll() {
        QueueManager.play(songs.shuffled())
    }

    open fun canSelect(holder: ListItemHolder, item: T): Boolean = true

    open fun isPlayable(item: T): Boolean = true

    open fun canShowHeader(): Boolean = true

    open fun sectionProvider(): SectionProvider = adapter

    fun activityViewModel(): MainActivityViewModel = mainViewModel

    /** Shows the items once they are loaded. */
    fun updateAdapter(result: Result<List<T>>?) {
        if (result is Result.Success) {
            adapter.submit(result.data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setFastScrollSupported(true)
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }
}
