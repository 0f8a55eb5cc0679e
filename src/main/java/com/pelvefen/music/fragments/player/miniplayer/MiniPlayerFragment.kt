/*
 * Builds the mini player bar: a pager of queue items, play and next buttons, a tinted cover and a
 * progress bar, fed by observers tied to the view's lifecycle. onViewCreated wires everything in
 * order. It stores the pager adapter that showQueuePosition later reads and registers with the
 * activity's player sheet, so that onSlide can fade the progress bar as the sheet moves.
 * onDestroyView undoes the registrations that the view lifecycle does not clear, namely the pager
 * callback and the sheet callback. The progress bar is seeded once from the service state, and
 * later updates come through view model observers.
 */
package com.pelvefen.music.fragments.player.miniplayer

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.models.Progress
import java.lang.ref.WeakReference
import androidx.lifecycle.asLiveData
import unnamed.ActionHandler
import unnamed.AdapterCallback
import unnamed.BaseFragment
import unnamed.FragmentCallback
import unnamed.LightSourceDrawable
import unnamed.EqualizerState
import unnamed.LayoutReadyListener
import unnamed.LiveDataObserver
import unnamed.MiniPlayerAdapter
import unnamed.MiniPlayerObserver
import unnamed.LiveDataObserver as ObserverLambda
import unnamed.PageTransform
import unnamed.PagerAction
import unnamed.PagerCallback
import unnamed.PagerPostRunnable
import unnamed.PlayerBinding
import unnamed.PrefsStore
import unnamed.SlideListener
import androidx.core.graphics.ColorUtils
import unnamed.bottomOffset
import unnamed.dpToPixels
import com.google.android.material.animation.AnimationUtils.lerp as mapRange
import unnamed.settings
import unnamed.topOffset

class MiniPlayerFragment : BaseFragment<PlayerBinding>(R.layout.c2), SlideListener {
    /**
     * Registered with the pager in onViewCreated and unregistered in onDestroyView.
     */
    private val pageChangeCallback = PagerCallback(1)
    /**
     * Set in onViewCreated; showQueuePosition reads its items, so that method must not run before
     * the view exists.
     */
    private lateinit var adapter: MiniPlayerAdapter

    /**
     * Re-applies the fade from the sheet's current offset once the slide ends.
     */
    override fun onSlideComplete() {
        onSlide(mainActivity().playerSheet.slideOffset())
    }

    override fun onSlide(slideOffset: Float) {
        // Material's lerp with fraction bounds: alpha is 1 at offset 0, falls linearly to 0 by
        // offset 0.01 and stays 0 beyond. For example, offset 0.005 gives 0.5, so the bar vanishes
        // as soon as the sheet starts to open.
        binding.progressBar.alpha = mapRange(1f, 0f, 0f, 0.01f, slideOffset)
    }

    override fun onDestroyView() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        mainActivity().playerSheet.callbacks.remove(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.apply {
            // Insets are measured now only if the pager has a finished layout; otherwise the work
            // waits for a global layout pass.
            if (isLaidOut && !isLayoutRequested) {
                if (this@MiniPlayerFragment.context != null) {
                    // Top and bottom insets each add the same base peek height to the pager's own
                    // offsets; the extra padding is passed unchanged.
                    val basePeekHeight = requireContext().resources.getDimensionPixelSize(R.dimen.agc)
                    val baseExtraPadding = requireContext().resources.getDimensionPixelSize(R.dimen.agd)
                    (requireActivity() as MainActivity).updateMiniPlayerInsets(
                        topOffset(binding.viewPager) + basePeekHeight,
                        bottomOffset(binding.viewPager) + basePeekHeight,
                        baseExtraPadding
                    )
                }
            } else {
                viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(this, this@MiniPlayerFragment, 1))
            }
        }

        (settings() as PrefsStore).settingsLiveData.observe(
            viewLifecycleOwner,
            ObserverLambda(MiniPlayerObserver(this, 0), 8)
        )

        binding.playButton.setOnClickListener(ActionHandler(0))
        binding.nextButton.setOnClickListener(ActionHandler(1))

        binding.viewPager.apply {
            (getChildAt(0) as RecyclerView).apply {
                overScrollMode = View.OVER_SCROLL_NEVER
            }

            // The adapter is saved to the field as it is created.
            setAdapter(
                MiniPlayerAdapter(
                    Glide.with(requireContext()),
                    AdapterCallback(2, this@MiniPlayerFragment)
                ).also { this@MiniPlayerFragment.adapter = it }
            )

            // Keeps one neighbouring page built on each side so adjacent items are ready when
            // swiping.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(pageChangeCallback)

            setPageTransformer(PageTransform(9))
        }

        binding.coverView.apply {
            setOnClickListener(ActionHandler(2))

            val primaryAttrs = requireContext().theme.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
            // A missing attribute yields the white default; black remains only if reading throws.
            var colorPrimary = Color.BLACK
            try {
                colorPrimary = primaryAttrs.getColor(0, Color.WHITE)
            } catch (e: Exception) {
            }
            primaryAttrs.recycle()
            background = LightSourceDrawable().apply {
                val cornerRadius = dpToPixels(25f, requireContext())
                lightSource.apply {
                    // The light source's radius runs from 25 dp to 135 dp.
                    startRadius = cornerRadius
                    endRadius = dpToPixels(135f, requireContext())
                }

                // Primary at alpha 50 of 255, about 20 %, is composited over the surface color to
                // give a faint tint as a solid background color.
                val alpha50 = ColorUtils.setAlphaComponent(colorPrimary, 50)

                val surfaceAttrs =
                    requireContext().theme.obtainStyledAttributes(intArrayOf(R.attr.i4))
                var colorSurface = Color.BLACK
                try {
                    colorSurface = surfaceAttrs.getColor(0, Color.BLACK)
                } catch (e: Exception) {
                }
                surfaceAttrs.recycle()

                color = ColorUtils.compositeColors(alpha50, colorSurface)
            }
        }

        playerViewModel().currentSong.observe(viewLifecycleOwner, ObserverLambda(MiniPlayerObserver(this, 1), 8))

        // Seed the progress bar from the service state at view creation
        run {
            // -1 when there is no service or no queue state.
            val idx = EqualizerState.service?.queueState?.position ?: -1
            val progress = Progress(idx, EqualizerState.getQueue().size)
            // A negative total empties the bar. Otherwise max and position come from Progress and
            // are set without animation.
            if (progress.total < 0) {
                binding.progressBar.max = 0
                binding.progressBar.setProgress(0, false)
            } else {
                binding.progressBar.max = progress.total
                binding.progressBar.setProgress(progress.progress, false)
            }
        }
        // After seeding, queue, position and play-state changes arrive through these observers.
        playerViewModel().queueFlow.asLiveData().observe(viewLifecycleOwner, LiveDataObserver(FragmentCallback(1, this)))
        playerViewModel().queuePosition.observe(viewLifecycleOwner, ObserverLambda(MiniPlayerObserver(this, 2), 8))
        playerViewModel().isPlaying.observe(viewLifecycleOwner, ObserverLambda(MiniPlayerObserver(this, 3), 8))

        // Added last, once the view is built; removed in onDestroyView.
        mainActivity().playerSheet.addCallback(this)
    }

    /**
     * Out-of-range positions, negative ones included, skip the page change, but the posted action
     * still runs.
     */
    fun showQueuePosition(pagePos: Int) {
        if (pagePos >= 0) {
            if (pagePos < adapter.items.size) {
                // false jumps straight to the page without a smooth scroll.
                binding.viewPager.setCurrentItem(pagePos, false)
            }
        }

        // Posted through a weak reference so the pending action does not keep the pager alive
        val pager = binding.viewPager
        binding.viewPager.post(PagerPostRunnable(WeakReference(pager), 3, PagerAction(13)))
    }
}
