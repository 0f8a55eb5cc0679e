/*
 * Shows the playback queue in this fragment's list and borrows its empty-state view from the
 * parent MainFragment. The ViewModelHolder2 adapter follows the music service view model: queue
 * emissions replace its list, position updates set its location, and playing updates mark the
 * current song. After queue updates, and after playing updates that report a change, the empty
 * state is checked again. Drag and swipe callbacks send moves and removals to PlaybackQueue, and
 * onDestroyView undoes this wiring before the binding is cleared.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.activities.base.MusicServiceViewModel
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.fragments.main.main.MainFragment
import com.pelvefen.music.models.QueueSong
import com.pelvefen.music.widget.EmptyStateView

@SuppressLint("ClickableViewAccessibility")
class QueueFragment : HiltInjectedFragment(), ViewModelHolder2.Callback, SelectionCallback {

    private val emptyStateViewHolder = AutoClearedValue<EmptyStateView>(this)
    private var emptyStateView: EmptyStateView by emptyStateViewHolder
    private val musicViewModel: MusicServiceViewModel by activityViewModels()

    private var binding: FragmentQueueBinding? = null
    lateinit var adapter: ViewModelHolder2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentQueueBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Detaching the touch helper and clearing the drag callback's owner removes their
        // references to this fragment before its view goes away.
        with(adapter) {
            touchHelper.attachToRecyclerView(null)
            dragCallback.owner = null
        }

        binding!!.recycler.adapter = null

        (parentFragment!! as MainFragment)
            .binding!!
            .emptyState.let { DimenUtils.resetView(it) }

        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = ViewModelHolder2(ordinal = this, actionCallback = this, recycler = binding!!.recycler, imageLoader = ImageLoaderUtils.of(this), glideManager = Glide.with(this))
        binding!!.recycler.setHasFixedSize(true)
        binding!!.recycler.adapter = adapter

        // The empty-state view belongs to the parent, so this fragment must be hosted by
        // MainFragment with its binding set, or the cast and the !! throw.
        emptyStateView = (parentFragment!! as MainFragment)
            .binding!!
            .emptyState
        emptyStateView.setEmptyState(EmptyState(iconRes = R.drawable.ti, titleRes = R.string.so))

        (requireActivity() as MainActivity).playerViewModel.sheetExpanded
            .observe(viewLifecycleOwner, Observer { ready ->
                if (ready) adapter.recycler.scrollToPosition(maxOf(adapter.location, 0))
            })

        // The empty state is checked again only when setPlaying returns true; the !! throws if the
        // flow emits null.
        musicViewModel.playingFlow.asLiveData().observe(viewLifecycleOwner, Observer { playingSongI ->
            if (adapter.setPlaying(playingSongI!!)) emptyStateView.checkEmpty(adapter)
        })

        // This location is also the scroll target when the player sheet expands, and maxOf turns a
        // location of -1 into 0.
        musicViewModel.queuePosition.observe(viewLifecycleOwner, Observer { pos ->
            adapter.location = pos
        })

        musicViewModel.queueFlow.asLiveData().observe(viewLifecycleOwner, Observer { queue ->
            adapter.subList(queue!!.toMutableList())
            emptyStateView.checkEmpty(adapter)
        })

        DimenUtils.applyTouch(
            binding!!.recycler,
            contract = SwipeTouchListener(ordinal = 2),
        )
    }

    override fun onItemMoved(fromPos: Int, toPos: Int) {
        PlaybackQueue.move(fromPos, toPos)
    }

    /**
     * Like onItemMoved, this moves the item by index, and the songs list is not read.
     */
    override fun onQueueReordered(songs: ArrayList<QueueSong>, fromPos: Int, toPos: Int) {
        PlaybackQueue.move(fromPos, toPos)
    }

    override fun onItemRemoved(pos: Int) {
        PlaybackQueue.removeAt(pos)
    }

    override fun onItemBound(item: Any, pos: Boolean) {
        // The cast throws ClassCastException if the adapter binds an item that is not a QueueSong.
        val queueSong = item as QueueSong
    }

    override fun onSelectionChanged(slots: LinkedHashSet<*>) {
    }
}
