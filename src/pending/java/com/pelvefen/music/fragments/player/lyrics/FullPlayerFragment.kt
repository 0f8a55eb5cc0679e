/*
 * Runs a full-screen player screen whose layout, lyrics binding, page transformer and start
 * position come from subclasses. onCreateView binds the views and builds a lyrics controller over
 * the activity-scoped PlayerViewModel. It also attaches a controls child fragment chosen by the
 * volume-bar preference, adds the bottom controls, wires window insets and observers, and fills
 * the album-art pager from the playback queue. onViewCreated then attaches the page transformer
 * and page callback, so that swipes reach the lyrics and the playback index. The pager is rebuilt
 * again when the service connects or the queue changes.
 */
package com.pelvefen.music.fragments.player.lyrics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.base.permissions.PlayerViewModel
import com.pelvefen.music.databinding.LyricIncludeBinding
import com.pelvefen.music.fragments.base.BaseMusicFragment
import com.pelvefen.music.fragments.player.SongImageAdapter
import com.pelvefen.music.fragments.player.bottomcontrols.PlayerBottomControlsFragment
import com.pelvefen.music.fragments.player.mainplayer.controls.PlayerControlsFragment
import com.pelvefen.music.fragments.player.mainplayer.controls.PlayerControlsFragment2
import com.pelvefen.music.fragments.player.mainplayer.controls.PlayerControlsWithVolumeFragment
import com.pelvefen.music.playback.MusicPlayer
import com.pelvefen.music.preferences.PreferencesStore
import com.pelvefen.music.util.DeviceUtils
import com.pelvefen.music.util.ViewUtils

/**
 * compactMode is passed unchanged to every controls fragment this class creates.
 */
abstract class FullPlayerFragment(
    private val compactMode: Boolean = false
) : BaseMusicFragment() {
    protected lateinit var controlsFragment: PlayerControlsFragment2
    private lateinit var lyricViewController: LyricViewController
    private lateinit var albumArtViewPager: ViewPager2
    private var pagerParent: View? = null
    private var showVolumeControls = false
    private lateinit var fullPlayerContainer: View
    private var dividerEnd: View? = null
    private var dividerStart: View? = null
    private var cachedViews: HashMap<Any?, Any?>? = null

    /**
     * Connects the album-art pager to the lyrics view and to the playback index.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            lyricViewController.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            // Both checks must fail to match the playback index before anything happens. When the
            // pager is moved to match playback, as the playlistChanges observer does, the selected
            // position already equals the index. The index is then not written back, which avoids
            // a loop between pager and player.
            if (position != MusicPlayer.PlaybackState.getCurrentIndex()) {
                if (albumArtViewPager.getCurrentItem() != MusicPlayer.PlaybackState.getCurrentIndex()) {
                    lyricViewController.onPageSelected(position)
                    MusicPlayer.PlaybackState.setCurrentIndex(position)
                }
            }
        }
    }

    /**
     * Pads only the top edge, with the status-bar inset, and returns the insets unconsumed so
     * later listeners still see them.
     */
    private object TopInsetsListener : View.OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
            ViewUtils.applyPadding(view, top = insets.systemWindowInsetTop)
            return insets
        }
    }


    /**
     * Must run after fullPlayerContainer, the dividers and pagerParent are bound, because the
     * listeners use those fields and pagerParent is read here at call time.
     */
    private fun applyWindowInsets(view: View) {
        val context = requireContext()
        val listener: View.OnApplyWindowInsetsListener
        var target: View = view

        // On phones, one listener on the root view pads the container at top and bottom.
        if (!DeviceUtils.isTablet(context)) {
            listener = object : View.OnApplyWindowInsetsListener {
                override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
                    fullPlayerContainer.setPaddingRelative(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
                    return insets
                }
            }
        } else {
            // On tablets, the container takes the side and bottom insets. Each divider is shown
            // only when that side has a nonzero inset, for example a right inset of 48 px shows
            // dividerEnd.
            fullPlayerContainer.setOnApplyWindowInsetsListener(object : View.OnApplyWindowInsetsListener {
                override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
                    ViewUtils.applyPadding(view, left = insets.systemWindowInsetLeft, right = insets.systemWindowInsetRight, bottom = insets.systemWindowInsetBottom)
                    dividerEnd?.let { ViewUtils.setVisible(it, insets.systemWindowInsetRight != 0) }
                    dividerStart?.let { ViewUtils.setVisible(it, insets.systemWindowInsetLeft != 0) }
                    return insets
                }
            })
            // If the layout has no pager_parent, the method returns here, so no top-inset listener
            // is set.
            target = pagerParent ?: return
            listener = TopInsetsListener
        }
        target.setOnApplyWindowInsetsListener(listener)
    }


    abstract fun getLyricsRepository(): LyricIncludeBinding
    abstract fun inflateLayout(inflater: LayoutInflater): View
    abstract fun createPageTransformer(): ViewPager2.PageTransformer
    abstract fun getInitialPosition(): Int

    /**
     * Replaces whatever sits in the controls container. executePendingTransactions attaches the
     * new fragment at once instead of after the next frame.
     */
    private fun addControlsFragment() {
        controlsFragment = (if (showVolumeControls) PlayerControlsWithVolumeFragment(compactMode) else PlayerControlsFragment(compactMode))
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.player_controls_container, controlsFragment)
        transaction.commit()
        childFragmentManager.executePendingTransactions()
    }

    /**
     * Nothing is shown until a current song exists. Each call builds a new adapter over the whole
     * queue, then jumps to the playback index without animation.
     */
    private fun setupAlbumArt() {
        if (MusicPlayer.PlaybackState.getCurrentSong() == null) return
        albumArtViewPager.adapter
        albumArtViewPager.setAdapter(SongImageAdapter(Glide.with(albumArtViewPager.getContext()), albumArtViewPager.getContext(), MusicPlayer.getQueue(), getInitialPosition()))
        albumArtViewPager.setCurrentItem(MusicPlayer.PlaybackState.getCurrentIndex(), false)
        pageChangeCallback.onPageSelected(MusicPlayer.PlaybackState.getCurrentIndex())
    }

    private fun addBottomControls() {
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.bottom_controls, PlayerBottomControlsFragment(compactMode))
        transaction.commit()
        childFragmentManager.executePendingTransactions()
    }

    /**
     * Runs after onCreateView, so albumArtViewPager is already bound. The first setCurrentItem
     * made in onCreateView comes before this callback is registered, so the callback does not
     * receive it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (albumArtViewPager.getChildAt(0) as RecyclerView).overScrollMode = ViewPager2.OVER_SCROLL_NEVER
        albumArtViewPager.setPageTransformer(createPageTransformer())
        albumArtViewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Rebuilds the pager once playback state is available.
     */
    override fun onServiceConnected() {
        setupAlbumArt()
    }

    override fun onQueueChanged() {
        setupAlbumArt()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflateLayout(inflater)
        albumArtViewPager = view.findViewById<ViewPager2>(R.id.album_art_viewpager)
        pagerParent = view.findViewById<View>(R.id.pager_parent)
        fullPlayerContainer = view.findViewById<View>(R.id.full_player_container)
        dividerEnd = view.findViewById<View>(R.id.divider_end)
        dividerStart = view.findViewById<View>(R.id.divider_start)
        // The ViewModel is scoped to the activity, so it is shared with the other screens of that
        // activity.
        val playerViewModel = ViewModelProvider(requireActivity()).get(PlayerViewModel::class.java)
        lyricViewController = LyricViewController((requireActivity() as AppCompatActivity), viewLifecycleOwner, playerViewModel, getLyricsRepository())
        // The preference is read before the first controls fragment is added, so that fragment
        // matches the current setting.
        showVolumeControls = PreferencesStore.getInstance(requireContext()).showVolumeBar
        addControlsFragment()
        PreferencesStore.getInstance(requireContext()).observeShowVolumeBar().observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(b: Boolean) {
                // LiveData sends its latest value to a new observer. This guard stops that first,
                // unchanged value from replacing the controls fragment a second time.
                if (showVolumeControls == b) return
                showVolumeControls = b
                addControlsFragment()
            }
        })
        val fullPlayerViewModel = ViewModelProvider(this).get(FullPlayerViewModel::class.java)
        applyWindowInsets(view)

        playerViewModel.lyricsState().observe(viewLifecycleOwner, object : Observer<PlayerViewModel.LyricsState?> {
            override fun onChanged(state: PlayerViewModel.LyricsState?) {
                // The state is unwrapped with !!, so a null emission would throw
                // NullPointerException.
                lyricViewController.updateLyrics(state!!.lyricsText, state.synced)
            }
        })

        playerViewModel.playlistChanges().observe(viewLifecycleOwner, object : Observer<Unit?> {
            override fun onChanged(event: Unit?) {
                // No smoothScroll argument is passed, so the pager may animate to the item. The
                // page callback then ignores it, because the position already equals the playback
                // index.
                albumArtViewPager.setCurrentItem(MusicPlayer.PlaybackState.getCurrentIndex())
            }
        })

        addBottomControls()
        setupAlbumArt()
        return view
    }

    override fun onPlayStateChanged() {
    }

    override fun clearCachedViews() {
        cachedViews?.clear()
    }

    /**
     * Clears the view cache after the base class has torn down the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
