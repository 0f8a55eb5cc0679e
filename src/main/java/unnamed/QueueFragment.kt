package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.activities.base.MusicServiceViewModel
import com.pelvefen.music.fragments.main.main.MainFragment
import com.pelvefen.music.models.QueueSong
import com.pelvefen.music.widget.EmptyStateView

@SuppressLint("ClickableViewAccessibility")
class QueueFragment : MainFragmentBase(), ActionCallback, SelectionCallback {

    private val emptyStateViewHolder = BaseViewHolder(this)
    private val emptyStateView: EmptyStateView by emptyStateViewHolder
    private val musicViewModel: MusicServiceViewModel by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView, and every !! on it relies on that
     * window.
     */
    private var binding: FragmentQueueBinding? = null
    lateinit var adapter: ViewModelHolder2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentQueueBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Detaches the touch helper and clears the drag callback's owner so the adapter stops
        // referring to this view and fragment.
        with(adapter) {
            touchHelper.attachToRecyclerView(null)
            dragCallback.owner = null
        }

        // Detaches the adapter, then resets the parent's empty-state view, which outlives this
        // one.
        binding!!.recycler.adapter = null

        (parentFragment!! as MainFragment)
            .componentLock!!
            .emptyState.let { DimenUtils.resetView(it) }

        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = ViewModelHolder2(ordinal = this, actionCallback = this, recycler = binding!!.recycler, imageLoader = ImageLoaderUtils.of(this), glideManager = Glide.with(this))
        binding!!.recycler.setHasFixedSize(true)
        binding!!.recycler.adapter = adapter

        // The empty-state view belongs to the parent, so this fragment must be hosted by
        // MainFragment with componentLock set, or the cast and the !! throw.
        emptyStateViewHolder.containerView = (parentFragment!! as MainFragment)
            .componentLock!!
            .emptyState
        emptyStateView.setEmptyState(EmptyState(iconRes = R.drawable.ti, titleRes = R.string.so))

        (parentFragment!! as MainFragment).getFragmentViewModel().contextReady
            .observe(viewLifecycleOwner, Observer { ready ->
                if (ready) adapter.contextLock.acquire()
            })

        // The empty check runs only when setPlaying reports true, and a null song throws.
        musicViewModel.playingFlow.observe(viewLifecycleOwner, Observer { playingSongI ->
            if (adapter.setPlaying(playingSongI!!)) emptyStateView.checkEmpty(adapter)
        })

        musicViewModel.positionFlow.observe(viewLifecycleOwner, Observer { pos ->
            adapter.location = pos
        })

        // A null queue throws. Otherwise a mutable copy goes to the adapter before the empty state
        // is rechecked.
        musicViewModel.queueFlow.observe(viewLifecycleOwner, Observer { queue ->
            adapter.subList(queue!!.toMutableList())
            emptyStateView.checkEmpty(adapter)
        })

        DimenUtils.applyTouch(
            binding!!.recycler,
            contract = SwipeTouchListener(ordinal = 2),
        )
    }

    override fun onItemMoved(fromPos: Int, toPos: Int) {
        EqualizerStateKey.move(fromPos, toPos)
    }

    override fun onQueueReordered(songs: ArrayList<QueueSong>, fromPos: Int, toPos: ItemHolder) {

        val toSlotStates = EqualizerStateKey.service

        // Nothing moves while no service is set.
        toSlotStates?.let { setOf -> QueueActions.moveTo(setOf, fromPos) }
    }

    override fun onItemRemoved(pos: Int) {
        EqualizerStateKey.remove(pos)
    }

    override fun onItemBound(item: Any, pos: Boolean) {
        val queueSong = item as QueueSong
    }

    override fun onSelectionChanged(slots: LinkedHashSet<*>) {
    }
}
