/*
 * Runs the play queue as a bottom sheet inside the now-playing screen, with a child controls
 * fragment chosen by the now-playing theme and the queue rows shown in a RecyclerView through
 * QueueAdapter. Drag and swipe callbacks from the list edit the playback manager's queues in
 * place, fix its current position, then broadcast a queue-changed notification. Slide offsets of
 * the sheet drive padding, fades and tint, while sheet state changes decide whether the activity's
 * outer bottom sheet may be dragged. onViewCreated registers the fragment as back-press handler,
 * sheet callback and child sheet, and onDestroyView undoes the handler and callback.
 */
package com.pelvefen.music.fragments.queue

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.bottomsheet.BottomSheetBehavior
import com.pelvefen.music.models.NowPlayingTheme
import com.pelvefen.music.models.QueueSong
import com.pelvefen.music.models.ShuffleMode
import unnamed.ActivityHost
import unnamed.AppPreferences
import unnamed.BaseBindingFragment
import unnamed.BaseMainPlayerFragment
import unnamed.ClassicControlsFragment
import unnamed.DragHelper
import unnamed.InsetsListener
import unnamed.LerpUtils
import unnamed.LogUtils
import unnamed.MainController
import unnamed.MainViewModel
import unnamed.MaterialYouControlsFragment
import kotlin.math.roundToInt
import unnamed.QueueAdapter
import unnamed.QueueBackgroundDrawable
import unnamed.QueueFragmentBinding
import unnamed.QueueObserver
import unnamed.SelectableAdapter
import unnamed.SelectionHelper
import unnamed.SharedClickListener
import unnamed.SharedObserver
import unnamed.SharedRunnable
import unnamed.ThemeColors
import unnamed.ValueObserver
import unnamed.applyMargin
import unnamed.applyPadding
import unnamed.toPx
import java.util.LinkedHashSet

/**
 * Acts as the drag, click, selection and sheet callback for its own views, so one instance is
 * passed to the adapter and the sheet.
 */
class QueueFragment : BaseBindingFragment<QueueFragmentBinding>(R.layout.c4), DragHelper.Listener<QueueSong>,
    QueueAdapter.Listener, SelectionHelper.Callback<QueueSong>,
    BottomSheetBehavior.SheetCallback {

    /**
     * Scoped to the activity, so queueExpanded and accentColor are shared with other fragments of
     * the same activity.
     */
    private val viewModel by activityViewModels<MainViewModel>()
    /**
     * Assigned only in onViewCreated; calling getAdapter earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: QueueAdapter
    /**
     * Start color of the Material You tint blend in onSheetSlide; bgColor is the end color, read
     * from the sheet in onViewCreated.
     */
    private var targetColor = 0
    private var bgColor = 0

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onSelectionChanged(selection: LinkedHashSet<QueueSong>, showSelectAll: Boolean) {}

    override fun onItemSelected(item: QueueSong, selected: Boolean) {}

    override fun getAdapter(): SelectableAdapter {
        return adapter
    }

    /**
     * Only the position is used, so adapter positions must match indices in the controller's
     * queue.
     */
    override fun onItemClick(list: ArrayList<Any>, position: Int, view: RecyclerView.ViewHolder) {
        MainController.playSongAt(position)
    }

    override fun onItemMove(from: Int, to: Int) {
        val mainController = MainController
        // Both indices are bounds-checked first so the removeAt and add below cannot throw.
        if (MainController.musicService != null && from in 0 until mainController.playingQueue.size
            && to in 0 until mainController.playingQueue.size
        ) {
            val service = MainController.musicService!!
            val playbackManager = service.playbackManager
            if (from != to) {
                val currentIndex = playbackManager.position
                // move song in playing queue
                val song = playbackManager.playingQueue.removeAt(from)
                playbackManager.playingQueue.add(to, song)

                // move original queue
                if (playbackManager.shuffleMode === ShuffleMode.NONE)
                    playbackManager.originalPlayingQueue.run {
                        removeAt(from).let { add(to, it) }
                    }

                // update current position in playing queue
                if (to <= currentIndex && currentIndex < from) {
                    playbackManager.updatePosition(currentIndex + 1)
                } else if (from + 1 <= currentIndex && currentIndex <= to) {
                    playbackManager.updatePosition(currentIndex - 1)
                } else if (from == currentIndex) {
                    playbackManager.updatePosition(to)
                }

                // notify clients
                playbackManager.musicService.notifyChange("com.pelvefen.music.queuechanged")
            }
        }
    }

    /**
     * Removes one queue entry and keeps the original queue and current position consistent with
     * it.
     */
    override fun onItemRemove(position: Int) {
        val mainController = MainController
        val service = MainController.musicService
        if (service != null && position in 0 until mainController.playingQueue.size) {
            val pm = service.playbackManager

            // remove song from the playing queue
            if (pm.shuffleMode === ShuffleMode.NONE) {
                pm.playingQueue.removeAt(position)
                pm.originalPlayingQueue.removeAt(position)
            } else {
                // In shuffle mode indices differ between lists, so the removed song is matched by
                // equality; with duplicates, the first equal entry in the original queue goes.
                pm.run {
                    originalPlayingQueue.remove(playingQueue.removeAt(position))
                }
            }

            // update current position in playing queue
            pm.adjustPositionAfterRemoval(position)
            // notify clients
            pm.musicService.notifyChange("com.pelvefen.music.queuechanged")
        }
    }

    /**
     * Every row can be dragged, whatever the item or holder.
     */
    override fun canDrag(viewHolder: RecyclerView.ViewHolder?, item: QueueSong): Boolean {
        return true
    }

    /**
     * The sheet callback is cleared before the view is torn down so onSheetSlide cannot touch a
     * released binding.
     */
    override fun onDestroyView() {
        binding!!.queueSheet.setCallback(null)
        super.onDestroyView()
        // Balances the add in onViewCreated so a destroyed view no longer handles back presses.
        mainActivity.backPressHandlers.remove(this)
    }

    /**
     * Looked up on each resume; the cast throws if the parent is not a BaseMainPlayerFragment.
     */
    override fun onResume() {
        super.onResume()
        binding!!.touchBypassView.setViewToSendTouches(
            (parentFragment as BaseMainPlayerFragment<*>).requireView()
                .findViewById<ViewGroup>(R.id.background_view_pager)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logs milliseconds elapsed since the activity's recorded start time.
        LogUtils.log(this, "XXXXXXQUEUEFRAGMENT JUST AFTER ONVIEWCREATED" + (System.currentTimeMillis() - mainActivity.startTimeMillis))

        val bottomControlsFragment = when (nowPlayingTheme) {
            NowPlayingTheme.MATERIAL_YOU -> MaterialYouControlsFragment()
            else -> ClassicControlsFragment()
        }

        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.bottom_controls_fragment, bottomControlsFragment)
        transaction.commit()

        // Read before any slide so the tint blend has the sheet's original color as its end point.
        bgColor = binding!!.queueSheet.getBgColor()
        binding!!.queueSheet.post(SharedRunnable(this, 9))

        LogUtils.log(this, "XXXXXXQUEUEFRAGMENT JUST AFTER BOTTOMCONTROLS INFLATE" + (System.currentTimeMillis() - mainActivity.startTimeMillis))

        if (nowPlayingTheme == NowPlayingTheme.MATERIAL_YOU) {
            // Example: if the nav height were 56px at density 2, the peek height would be 96 + 56
            // = 152px.
            val bottomNavHeight = resources.getDimensionPixelSize(R.dimen.tl)

            binding!!.peekContainer.applyMargin(top = bottomNavHeight)
            binding!!.queueSheet.basePeekHeight = 48f.toPx(requireContext()).roundToInt() + bottomNavHeight

            viewModel.accentColor.observe(viewLifecycleOwner, QueueObserver(this, 0))
        }

        // Lets other screens expand or collapse the queue through the shared view model.
        viewModel.queueExpanded.observe(viewLifecycleOwner) {
            if (it) {
                binding!!.queueSheet.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            } else {
                binding!!.queueSheet.collapse()
            }
        }

        mainActivity.backPressHandlers.add(this)
        // Links this sheet to the activity's sheet as its child.
        mainActivity.bottomSheetBehavior
            .apply {
                childSheet = binding!!.queueSheet
            }

        // Starts collapsed and cannot be swiped away, so the peek row always stays reachable.
        binding!!.queueSheet.behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        binding!!.queueSheet.behavior.setHideable(false)

        binding!!.queueSheet.setOnApplyWindowInsetsListener(InsetsListener(this, 1))

        // setup bottom sheet
        binding!!.queueSheet.setCallback(this)

        // setup recycler view
        adapter = QueueAdapter(
            this,
            this,
            recyclerView = binding!!.recyclerView,
            requireActivity() as ActivityHost,
            MainController.position,
            Glide.with(this)
        )

        LogUtils.log(this, "XXXXXXQUEUEFRAGMENT JUST AFTER ADAPTER CREATION END" + (System.currentTimeMillis() - mainActivity.startTimeMillis))

        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.adapter = adapter

        val backgroundDrawable = QueueBackgroundDrawable(requireContext())
        backgroundDrawable.recyclerView = binding!!.recyclerView
        // The drawable is given the list before being set so it can read it when drawing.
        binding!!.recyclerView.background = backgroundDrawable

        binding!!.songCard.apply {
            // Throws if ThemeColors.cardColor has not been set yet.
            card.setCardBackgroundColor(ThemeColors.cardColor!!)
            setGlide(Glide.with(this@QueueFragment))

            card.setOnClickListener(SharedClickListener(this@QueueFragment, 17))
        }

        // These observers use viewLifecycleOwner, so they stop when the view is destroyed rather
        // than the fragment.
        playbackViewModel.currentSong.observe(viewLifecycleOwner, SharedObserver(this, 27))
        playbackViewModel.playingQueue.observe(viewLifecycleOwner, QueueObserver(this, 1))
        playbackViewModel.playbackState.observe(viewLifecycleOwner, ValueObserver(this, 19))
        LogUtils.log(this, "XXXXXXQUEUEFRAGMENT JUST AFTER ONVIEWCRATED END" + (System.currentTimeMillis() - mainActivity.startTimeMillis))

    }

    /**
     * Top padding reached at the collapsed end of a slide; onSheetSlide rounds it to whole pixels.
     */
    var collapsedOffset = 0f

    override fun onSheetSlide(bottomSheet: View, slideOffset: Float) {
        // Each view gets its own LerpUtils call with its own pair of offset thresholds, so the
        // headers, peek row and content fade at different points of the slide.
        val inverseOffset = LerpUtils.lerp(0f, collapsedOffset, 0.5f, 1f, slideOffset)

        binding!!.queueSheet.applyPadding(top = inverseOffset.roundToInt())
        if (nowPlayingTheme != NowPlayingTheme.MATERIAL_YOU) {
            binding!!.queueSheet.getBackgroundDrawable().alpha = LerpUtils.lerpInt(0, 255, 0f, 0.1f, slideOffset)
        } else {
            binding!!.queueSheet.getBackgroundDrawable().setTint(LerpUtils.lerpColor(targetColor, bgColor, 0.03f, slideOffset))
        }

        binding!!.collapsedHeader.alpha = LerpUtils.lerp(1f, 0f, 0.45f, 0.65f, slideOffset)
        binding!!.expandedHeader.alpha = LerpUtils.lerp(0f, 1f, 0.03f, 0.2f, slideOffset)

        val peekAlpha = LerpUtils.lerp(1f, 0f, 0.0f, 0.03f, slideOffset)
        binding!!.peekContainer.alpha = peekAlpha
        // At exactly zero alpha the peek row goes GONE, so it stops drawing and taking touches.
        binding!!.peekContainer.isVisible = peekAlpha != 0f

        binding!!.expandedContent.alpha = LerpUtils.lerp(0f, 1f, 0.65f, 1f, slideOffset)

        // Set on every slide step, so the outer sheet stays locked while this one moves.
        mainActivity.bottomSheetBehavior.draggable = false
    }

    /**
     * Each settled state re-runs onSheetSlide with exactly 0 or 1 so the final visuals match the
     * endpoints even if the last slide step fell short.
     */
    override fun onSheetStateChanged(bottomSheet: View, newState: Int) {
        // Reset on every change and turned off only in the collapsed branch.
        binding!!.expandedHeader.isClickable = true
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                binding!!.recyclerView.isVisible = true
                mainActivity.bottomSheetBehavior.draggable = false
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                binding!!.recyclerView.isVisible = true
                mainActivity.bottomSheetBehavior.draggable = false
                onSheetSlide(bottomSheet, 1f)
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                binding!!.expandedHeader.isClickable = false
                // Brings the current song into view so the list opens there next time.
                binding!!.recyclerView.scrollToPosition(MainController.position)
                onSheetSlide(bottomSheet, 0f)
                mainActivity.bottomSheetBehavior.draggable = true
            }
            else -> {
                // Any state not listed, such as settling, re-enables dragging of the outer sheet.
                mainActivity.bottomSheetBehavior.draggable = true
            }
        }

    }

    /**
     * Returns true to consume the press only when it collapses the sheet; otherwise other handlers
     * get it.
     */
    override fun onBackPressed(): Boolean {
        return when {
            binding!!.queueSheet.behavior.state == BottomSheetBehavior.STATE_EXPANDED ||
                    binding!!.queueSheet.behavior.state == BottomSheetBehavior.STATE_SETTLING -> {
                binding!!.queueSheet.behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Throws if the fragment is detached or hosted by another activity type.
     */
    val mainActivity: MainActivity
        get() = requireActivity() as MainActivity

    /**
     * Read from preferences on each access, so it reflects the setting at call time.
     */
    val nowPlayingTheme: NowPlayingTheme
        get() = AppPreferences.nowPlayingTheme

}
