/*
 * Base fragment for the player's transport controls: it inflates a themed layout through a
 * subclass, wires the buttons to the global PlaybackState, and keeps the views in step with
 * LiveData from PlayerViewModel, TagRepository and PreferencesStore. The order of calls matters:
 * onCreateView needs inflateBinding to have set binding, and onViewCreated must run
 * setupPlayPauseFab before onPlay or refreshControls touch the play/pause drawable. Shuffle,
 * repeat and play/pause icons are state-driven images, refreshed from PlaybackState by the update
 * methods whenever a playback callback fires. Song changes fade the title and artist text, and
 * progress updates drive the seek bar and time labels.
 */
package com.pelvefen.music.fragments.player.mainplayer.controls

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Handler
import android.transition.TransitionInflater
import android.view.ContextThemeWrapper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.animation.Animation
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvefen.music.R
import com.pelvefen.music.activities.artist.ArtistDetailActivity
import com.pelvefen.music.activities.base.BasePlayerActivity
import com.pelvefen.music.activities.base.PlayerViewModel
import com.pelvefen.music.data.tags.TagRepository
import com.pelvefen.music.folderqueue.Resource
import com.pelvefen.music.fragments.base.BaseMusicFragment
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.Tag
import com.pelvefen.music.playback.PlaybackState
import com.pelvefen.music.preferences.PreferencesStore
import com.pelvefen.music.util.DeviceUtils
import com.pelvefen.music.util.FavoriteManager
import com.pelvefen.music.util.hideView
import com.pelvefen.music.util.loadFadeAnimation
import com.pelvefen.music.util.showView
import com.pelvefen.music.util.updatePadding
import com.pelvefen.music.widget.animation2.AnimationListenerAdapter
import com.pelvefen.music.widget.animation2.MediaSeekBar
import com.pelvefen.music.widget.animation2.PlayPauseDrawable
import com.pelvefen.music.widget.animation2.RepeatClickTouchListener
import kotlin.math.max

/**
 * @param compact Selects the compact controls theme and play/pause drawable style.
 */
abstract class PlayerControlsFragment2(private val compact: Boolean = false) :
    BaseMusicFragment(),
    View.OnTouchListener {
    /**
     * Must be assigned by the subclass inside inflateBinding; every other method reads it, and
     * reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PlayerControlsBinding
    /**
     * Written by the show-remaining-time preference observer and read by the progress observer; it
     * stays false until the first preference emission.
     */
    private var showRemainingTime = false
    /**
     * Applied in onCreateView by wrapping the inflater's context, so the compact flag decides
     * which style the controls layout inflates with.
     */
    val themeResId = if (compact) R.style.r6 else R.style.r4
    private lateinit var fadeTitleAnimator: Animation
    private lateinit var fadeSubtitleAnimator: Animation
    /**
     * Created in setupPlayPauseFab; onPlay and refreshControls go through updatePlayPauseIcon,
     * which reads it, so they must not run before onViewCreated.
     */
    private lateinit var playerFabPlayPauseDrawable: PlayPauseDrawable
    private lateinit var detector: GestureDetector

    protected val isCompact: Boolean
        get() = compact

    /**
     * Maps the three repeat modes onto drawable state sets for the repeat button. A negative
     * attribute requires that state to be absent, so FIRST matches only when state_first is set
     * and middle/last are not, while LAST only requires state_last.
     */
    enum class TrackPosition(val stateSet: IntArray) {
        FIRST(
            intArrayOf(
                android.R.attr.state_first,
                -android.R.attr.state_middle,
                -android.R.attr.state_last
            )
        ),
        MIDDLE(
            intArrayOf(
                android.R.attr.state_middle,
                -android.R.attr.state_first,
                -android.R.attr.state_last
            )
        ),
        LAST(intArrayOf(android.R.attr.state_last))
    }

    abstract fun inflateBinding(inflater: LayoutInflater): View

    override fun onPlay() {
        updatePlayPauseIcon(true)
    }

    override fun onRepeatModeChanged() {
        updatePositionState()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A Success result shows the formatted tag and Loading clears the text; any other resource
        // type leaves the previous text in place.
        TagRepository.getInstance().tagLive().observe(viewLifecycleOwner) { tagResource: Resource<Tag?> ->
            if (tagResource is Resource.Success<*>) {
                val tag = (tagResource as Resource.Success<Tag?>).data
                binding.tagText.text = formatTag(tag)
            } else if (tagResource is Resource.Loading) {
                binding.tagText.text = ""
            }
        }
        binding.shuffleButton.setOnClickListener { PlaybackState.toggleShuffle() }
        binding.repeatButton.setOnClickListener { PlaybackState.cycleRepeatMode() }

        // Syncs the repeat, shuffle and play/pause visuals with the current PlaybackState once the
        // view exists, since the playback callbacks only fire on later changes.
        updatePositionState()
        updateFabState()
        setupPlayPauseFab()
    }

    override fun refreshControls() {
        updateFabState()
        // jumpDrawablesToCurrentState skips the state-change transition, so a full refresh snaps
        // icons to their state rather than animating.
        binding.shuffleButton.jumpDrawablesToCurrentState()
        updatePositionState()
        binding.repeatButton.jumpDrawablesToCurrentState()
        updatePlayPauseIcon(false)
    }

    override fun onTouch(
        v: View?,
        event: MotionEvent?,
    ): Boolean = detector.onTouchEvent(event)

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Every view in the layout picks up themeResId because it is inflated through this wrapped
        // context.
        val inflaterWithTheme = inflater.cloneInContext(ContextThemeWrapper(activity, themeResId))
        val view: View = inflateBinding(inflaterWithTheme)

        // Collapses the player sheet first; the artist screen launches 370 ms later with a scene
        // transition built from this activity.
        binding.artistText.setOnClickListener {
            (activity as BasePlayerActivity).collapsePlayerSheet()
            Handler().postDelayed(
                {
                    configureTransitions()
                    val options = ActivityOptions.makeSceneTransitionAnimation(activity)
                    val artistName = PlaybackState.currentSong().artistName
                    ArtistDetailActivity.start(
                        artistName,
                        requireActivity() as AppCompatActivity,
                        options.toBundle(),
                    )
                },
                370L,
            )
        }

        val playerViewModel = ViewModelProvider(requireActivity())[PlayerViewModel::class.java]
        playerViewModel.songLive().observe(viewLifecycleOwner) { gxms: PlayerViewModel.SongState ->
            animateSongInfo(gxms.song, gxms.animate)
        }
        binding.progressBar.setListener(object : MediaSeekBar.Listener {
            override fun onProgressChanged(progress: Int) {
                binding.elapsedTimeText.text =
                    FavoriteManager.TimeFormatter.formatTime(progress)
            }
        })

        val store = PreferencesStore.getInstance(requireContext())

        // The tag line is shown or hidden purely from the song-info preference; the tag observer
        // only changes its text.
        store.observeSongInfo().observe(
            viewLifecycleOwner
        ){ b: Boolean ->
            if (b) {
                showView(binding.tagText)
            } else {
                hideView(binding.tagText)
            }
        }
        PreferencesStore.getInstance(requireContext()).observeShowRemainingTime().observe(
            viewLifecycleOwner
        ) { b: Boolean ->
            showRemainingTime = b
        }
        // On devices with a display cutout, the controls container takes the top system-window
        // inset as top padding and passes the insets on unchanged.
        if (DeviceUtils.hasDisplayCutout(requireContext())) {
            binding.controlsContainer.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
                v.updatePadding(top = insets.systemWindowInsetTop)
                insets
            }
        }
        // Selecting the title view is what lets a marquee ellipsize scroll it.
        binding.titleText.isSelected = true
        initAnimators()
        // Centre the controls with reduced padding when they don't fit the container
        binding.controlsContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first callback so the measurement and padding change happen once,
                // after widths are known.
                binding.controlsContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val playPauseWidth = binding.playPauseFab.width
                val prevButtonWidth = binding.prevButton.width

                // Assumes one play/pause button plus four buttons of prevButton's width.
                val controlsWidth = playPauseWidth + prevButtonWidth * 4
                val maxWidth = binding.controlsContainer.width -
                        binding.controlsContainer.paddingStart * 2
                val buttonWidth = binding.controlsContainer.width

                // Example: play/pause 64 px, prev 48 px gives controlsWidth 256; a 300 px
                // container with 40 px start padding gives maxWidth 220, so padding becomes (300 -
                // 256) / 2 = 22 on each side. If the controls are wider than the whole container,
                // max clamps the padding to 0.
                if (controlsWidth > maxWidth) {
                    val padding = max((buttonWidth - controlsWidth) / 2F, 0F).toInt()
                    binding.controlsContainer.setPadding(
                        padding,
                        binding.controlsContainer.paddingTop,
                        padding,
                        binding.controlsContainer.paddingBottom
                    )
                }
            }
        })

        // Tap skips the track, holding seeks by 10 seconds
        binding.prevButton.setOnTouchListener(
            RepeatClickTouchListener(
                clickListener = { view: View? ->
                    startDrawableAnimation(view)
                    PlaybackState.previous()
                },
                repeatListener = { view: View? ->
                    startDrawableAnimation(view)
                    PlaybackState.seekTo(
                        (PlaybackState.getPosition() - 10000).coerceIn(
                            0,
                            PlaybackState.duration()
                        )
                    )
                }
            )
        )
        // Mirrors the previous button: a tap skips forward and each repeat seeks 10 seconds ahead,
        // clamped to the track duration.
        binding.nextButton.setOnTouchListener(
            RepeatClickTouchListener(
                clickListener = { view: View? ->
                    startDrawableAnimation(view)
                    PlaybackState.next()
                },
                repeatListener = { view: View? ->
                    startDrawableAnimation(view)
                    PlaybackState.seekTo(
                        (PlaybackState.getPosition() + 10000).coerceIn(
                            0,
                            PlaybackState.duration()
                        )
                    )
                }
            )
        )

        // When duration is not positive, both max and progress are reset to 0 instead of showing
        // stale or negative values.
        playerViewModel.progressLive().observe(viewLifecycleOwner) { y: PlayerViewModel.Progress ->
            var duration = 0
            var position = 0
            if (y.duration > 0) {
                position = y.position
                duration = y.duration
            }
            binding.progressBar.setMax(duration)
            // While the user drags the seek bar, the observer updates only the max so incoming
            // position updates do not fight the drag.
            if (!binding.progressBar.mIsTracking) {
                binding.progressBar.setProgress(position)
            }
            // Example: duration 200000 and position 50000 show "-" plus formatTime(150000) in
            // remaining mode, otherwise formatTime(200000).
            binding.remainingTimeText.text =
                if (showRemainingTime) {
                    "-" + FavoriteManager.TimeFormatter.formatTime(duration - position)
                } else FavoriteManager.TimeFormatter.formatTime(duration)
        }
        return view
    }

    override fun onThemeChanged() {
        updateFabState()
    }

    private fun initAnimators() {
        fadeSubtitleAnimator = loadFadeAnimation()
        // The 25 ms offset starts the artist fade just after the title fade.
        fadeSubtitleAnimator.startOffset = 25
        fadeTitleAnimator = loadFadeAnimation()
    }

    /**
     * The non-animated path sets both texts immediately; the animated path defers them to the
     * animation listeners.
     */
    private fun animateSongInfo(
        song: Song,
        animate: Boolean,
    ) {
        if (animate) {
            // Cancels any fade still running from a previous song before restarting it.
            binding.titleText.clearAnimation()
            binding.artistText.clearAnimation()
            // The text only changes in onAnimationRepeat, so the new title is swapped in at the
            // repeat point of the fade. Setting a new listener replaces the old one, so only the
            // latest song's text is applied.
            fadeTitleAnimator.setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationRepeat(animation: Animation) {
                    binding.titleText.text = song.title
                }
            })
            binding.titleText.startAnimation(fadeTitleAnimator)
            fadeSubtitleAnimator.setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationRepeat(animation: Animation) {
                    binding.artistText.text = song.artistName
                }
            })
            binding.artistText.startAnimation(fadeSubtitleAnimator)
        } else {
            binding.titleText.text = song.title
            binding.artistText.text = song.artistName
        }
    }

    fun configureTransitions() {
        // With no exit transition this activity does not animate out, and the inflated reenter
        // transition runs when the user returns from the artist screen.
        activity?.window?.exitTransition = null

        activity?.window?.reenterTransition =
            TransitionInflater.from(activity).inflateTransition(R.transition.c)
    }

    private fun startDrawableAnimation(view: View?) {
        val iv = view as ImageView?
        val d = iv!!.drawable

        // Only animated drawables are started; a static drawable is left as is.
        if (d is Animatable) {
            (d as Animatable).start()
        }
    }

    private fun updateFabState() {
        // Shuffle mode 1 produces a positive state_checked, so the checked icon shows; any other
        // mode produces the negated attribute, which selects the unchecked icon.
        val stateSet = intArrayOf(
            (if (PlaybackState.shuffleMode() == 1) 1 else -1) * android.R.attr.state_checked
        )
        (binding.shuffleButton as ImageView).setImageState(stateSet, true)
    }

    private fun updatePositionState() {
        // Repeat modes 0, 1 and 2 select FIRST, MIDDLE and LAST; any other value leaves the icon
        // state unchanged.
        when (PlaybackState.repeatMode()) {
            0 -> binding.repeatButton.setImageState(
                TrackPosition.FIRST.stateSet,
                true
            )
            1 -> binding.repeatButton.setImageState(
                TrackPosition.MIDDLE.stateSet,
                true
            )
            2 -> binding.repeatButton.setImageState(
                TrackPosition.LAST.stateSet,
                true
            )
        }
    }

    /**
     * The animate flag is true on the onPlay callback and false on refreshes and initial setup, so
     * only live transitions animate the icon.
     */
    private fun updatePlayPauseIcon(animate: Boolean) {
        if (PlaybackState.isPlaying) {
            playerFabPlayPauseDrawable.setPlayingAnimated(animate)
        } else {
            playerFabPlayPauseDrawable.setPaused(animate)
        }
    }

    private fun setupPlayPauseFab() {
        playerFabPlayPauseDrawable = PlayPauseDrawable(requireActivity(), compact)
        val fab = binding.playPauseFab
        fab.setImageDrawable(playerFabPlayPauseDrawable)
        // Toggles based on the current PlaybackState; the icon itself changes only through the
        // playback callbacks, not here.
        fab.setOnClickListener {
            if (PlaybackState.isPlaying) {
                PlaybackState.pause()
            } else {
                PlaybackState.play()
            }
        }
        // Deferred with post because width and height are zero until layout; the pivot is set to
        // the centre and the icon is then drawn without animation.
        fab.post {
            fab.pivotX = (fab.width / 2).toFloat()
            fab.pivotY = (fab.height / 2).toFloat()
            updatePlayPauseIcon(false)
        }
    }
}
