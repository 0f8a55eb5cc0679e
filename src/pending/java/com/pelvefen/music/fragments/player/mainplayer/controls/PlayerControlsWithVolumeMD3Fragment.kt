/*
 * Player-controls screen with a play/pause card, a seek bar, next and previous buttons, song text
 * and a volume slider that is inflated from a view stub only when first shown. Each new song from
 * songLiveData takes its palette from paletteMap when one is cached, or else starts a Glide cover
 * request into SongPaletteTarget; the songPalette observer then tints every control and calls
 * applyPalette for the volume row. Play-state changes go through updatePlayPauseState, which
 * animates the seek drawable's wave and resizes the card through the shared CardAnimator. The
 * companion's currentAnimator is shared by every instance and is cancelled in onDestroyView.
 */
package com.pelvefen.music.fragments.player.mainplayer.controls

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.media.AudioManager
import android.os.Bundle
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.fragments.player.volume.VolumeController
import com.pelvefen.music.util.AutoClearedValue
import com.pelvefen.music.widget.MediaSeekBar

import unnamed.BaseBindingFragment
import unnamed.CardResizeUpdateListener
import unnamed.ColorConverter
import unnamed.ControlsActionListener
import unnamed.ControlsClickListener
import unnamed.ControlsGestureListener
import unnamed.ControlsTapListener
import unnamed.CoverRequestOptions
import unnamed.CoverTransformation
import unnamed.DrawableUpdateListener
import unnamed.Interpolators
import unnamed.LandscapeInsetsListener
import unnamed.MusicUtil
import unnamed.PairObserver
import unnamed.PlayPauseCardClickListener
import unnamed.PlayPauseDrawable
import unnamed.PlaybackState
import unnamed.PlayerControlsBinding
import unnamed.PlayerControlsViewModel
import unnamed.PlayerViewModel
import unnamed.SongCoverRequest
import unnamed.SongPalette
import unnamed.SongPaletteTarget
import unnamed.SwipeTouchListener
import unnamed.VolumeControlsBinding
import unnamed.VolumeSeekDrawable
import unnamed.WaveAnimatorListener
import unnamed.dpToPx
import kotlin.math.roundToInt
import unnamed.setViewHeight
import androidx.lifecycle.asLiveData
import unnamed.toPaletteRequest

class PlayerControlsWithVolumeMD3Fragment :
    BaseBindingFragment<PlayerControlsBinding>(R.layout.ed) {

    /**
     * Scoped to this fragment and handed to the data binding in onViewCreated; updateSong is
     * called on it for each new song.
     */
    private val controlsViewModel by viewModels<PlayerControlsViewModel>()
    /**
     * Only assigned in volumeSetup, after the volume stub has been inflated.
     */
    private var volumeController: VolumeController by AutoClearedValue(this)
    val playerViewModel by activityViewModels<PlayerViewModel>()
    private val mainActivityViewModel by activityViewModels<MainActivityViewModel>()
    /**
     * Set in onViewCreated and installed on playPauseButton; updatePlayPauseState later reads the
     * same drawable back by casting the button's drawable.
     */
    lateinit var playerFabPlayPauseDrawable: PlayPauseDrawable
    /**
     * The !! throws until the volume stub is inflated, so callers first check
     * volumeIncludeBinding.isInflated or run after volumeSetup.
     */
    val volumeBinding: VolumeControlsBinding
        get() = binding.volumeIncludeBinding.binding!! as VolumeControlsBinding

    /**
     * Companion members are shared across all instances of the fragment, so a resize started by
     * one view cancels one still running from another.
     */
    companion object {
        val cardAnimator = CardAnimator()
        /**
         * The resize animation that is running, kept so a new resize or onDestroyView can cancel
         * it.
         */
        private var currentAnimator : ValueAnimator? = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Create a ContextThemeWrapper with the desired theme
        val wrappedContext = ContextThemeWrapper(activity, themeSettings().playerThemeRes())

        // Create a new LayoutInflater with the wrapped context
        val themedInflater = inflater.cloneInContext(wrappedContext)
        return super.onCreateView(themedInflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The animator's update listener holds the card view, so cancelling and clearing it stops
        // the shared companion from keeping the destroyed view alive.
        currentAnimator?.cancel()
        currentAnimator = null
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.songArtist.setOnClickListener(ControlsClickListener(this, 0))

        // Binds the view model with the view lifecycle so bound LiveData follows the view, and
        // executePendingBindings applies the bindings now rather than on the next frame.
        binding.apply {
            controlsViewModel = this@PlayerControlsWithVolumeMD3Fragment.controlsViewModel
            lifecycleOwner = viewLifecycleOwner
            executePendingBindings()
        }
        binding.songTitle.setOnClickListener(ControlsGestureListener(this, 0))


        // Runs again for each palette the activity-scoped view model publishes; the tone keys in
        // each call pick the dark-theme tone from the first number and the light-theme tone from
        // the second.
        playerViewModel.songPalette.observe(viewLifecycleOwner) { palette ->
            val onWindowColor = getPaletteColor(palette, 50, 900)
            val colorSurfaceContainerLow = getPaletteColor(palette, 800, 150)
            val secondWindowColor = getPaletteColor(palette, 100, 800)
            val primaryColor = getSecondaryPaletteColor(palette, 700, 150)
            val onPrimaryColor = getSecondaryPaletteColor(palette, 100, 800)
            val onThumbColor = getPaletteColor(palette, 200, 800)
            // The same theme-dependent tones as highSurfaceColor in applyPalette, so the main and
            // volume thumbs always share a color.
            val onTrackColor = if (isDarkTheme) {
                ColorConverter.toColorInt(palette.primaryTones()[300]!!)
            } else {
                ColorConverter.toColorInt(palette.secondaryTones()[700]!!)
            }

            binding.apply {
                this.cardView.setCardBackgroundColor(colorSurfaceContainerLow)
                playPauseButton.drawable.setTint(secondWindowColor)
                titleView.backgroundTintList =
                    ColorStateList.valueOf(colorSurfaceContainerLow)
                titleView.setTextColor(onWindowColor)
                nextButton.backgroundTintList = ColorStateList.valueOf(primaryColor)
                nextIcon.drawable?.setTint(onPrimaryColor)
                previousButton.backgroundTintList = ColorStateList.valueOf(primaryColor)
                previousIcon.drawable?.setTint(onPrimaryColor)

                // The safe cast leaves the track untinted if the seek bar holds some other
                // drawable.
                val seekDrawable = seekBar.progressDrawable as? VolumeSeekDrawable
                seekDrawable?.setTint(onThumbColor)
                seekBar.thumbTintList = ColorStateList.valueOf(onTrackColor)

                // Recolours the volume row too; it returns at once while the stub is still
                // uninflated.
                applyPalette(palette)

                songTitle.setTextColor(onWindowColor)
                songArtist.setTextColor(onWindowColor)
                elapsedText.setTextColor(onWindowColor)
                durationText.setTextColor(onWindowColor)

                lyricsButton.backgroundTintList =
                    ColorStateList.valueOf(colorSurfaceContainerLow)
                lyricsButton.setColorFilter(secondWindowColor, PorterDuff.Mode.SRC_ATOP)
            }
        }


        settings().songInfoVisible().observe(viewLifecycleOwner) { isVisible ->
            binding.titleView.visibility =
                if (isVisible) View.VISIBLE else View.GONE
        }


        // Updates the elapsed text from the seek bar's own progress events, so the text follows
        // the thumb while the user drags.
        binding.seekBar.setListener(object : MediaSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(progress: Int) {
                binding.elapsedText.text = MusicUtil.formatDuration(progress)
            }
        })


        // The insets listener is installed only in landscape, so portrait keeps the default inset
        // handling.
        if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.rootLayout.setOnApplyWindowInsetsListener(LandscapeInsetsListener.INSTANCE)
        }



        // For each song, the info text and animated title and artist are updated whether the
        // palette comes from the cache or from a new cover load.
        playbackViewModel().songLiveData.observe(viewLifecycleOwner) {
            binding.titleView.text = MusicUtil.songInfoText(it)

            // A cached palette is published at once through setValue, which skips the 192 by 192
            // cover load and its transformation.
            if (playerViewModel.isSongInPalette(it)) {
                playerViewModel.songPalette.setValue(
                    playerViewModel.paletteMap[it.id]!!.palette
                )
            } else {
                // The loaded cover goes to SongPaletteTarget together with the song, so the result
                // stays tied to the song that requested it.
                SongCoverRequest.load(toPaletteRequest(Glide.with(requireContext())), it)
                    .applyOptions(
                        CoverRequestOptions().sized(192, 192)
                            .transformedWith(CoverTransformation())
                    )
                    .loadInto(SongPaletteTarget(this, it))
            }

            binding.songTitle.setTextToAnimate(it.title)
            binding.songArtist.animateText(it.artistName)
            controlsViewModel.updateSong(it)
        }

        binding.previousButton.setOnTouchListener(
            SwipeTouchListener(ControlsActionListener(this, 0), ControlsClickListener(this, 1))
        )

        binding.nextButton.setOnTouchListener(
            SwipeTouchListener(ControlsGestureListener(this, 1), ControlsTapListener(this, 0))
        )

        binding.durationText.setOnClickListener(ControlsActionListener(this, 1))

        // Keeps the seek bar range, its position and the duration label in step with playback
        // progress.
        playbackViewModel().progressLiveData.observe(viewLifecycleOwner) {
            // A non-positive total resets both values, so a total of -1 gives max 0 and progress 0
            // rather than a negative range.
            val total = if (it.total > 0) it.total else 0
            val progress = if (it.total > 0) it.progress else 0
            binding.seekBar.max = total
            // Skips moving the thumb while the user is dragging, so a progress update does not
            // pull it away from their finger.
            if (!binding.seekBar.mIsTracking) {
                binding.seekBar.progress = progress
            }
            // With remaining time on, a total of 200000 and progress of 50000 show "-" followed by
            // formatDuration(150000); otherwise the full total is shown.
            binding.durationText.text = if (settings().showRemainingTime()) {
                "-" + MusicUtil.formatDuration(total - progress)
            } else {
                MusicUtil.formatDuration(total)
            }
        }

        playerFabPlayPauseDrawable =
            PlayPauseDrawable(requireActivity(), themeSettings().playPauseStyle())
        binding.playPauseButton.setImageDrawable(playerFabPlayPauseDrawable)

        binding.cardView.setOnClickListener(PlayPauseCardClickListener.INSTANCE)

        // Observers registered above first fire once the view is started, after this drawable is
        // installed, so the palette tint later replaces the initial one set here.
        val seekDrawable = VolumeSeekDrawable()
        binding.seekBar.progressDrawable = seekDrawable
        seekDrawable.setTint(-0x1)

        // The main seek drawable and the volume drawable in volumeSetup use the same corner
        // dimensions, so both tracks share one shape.
        seekDrawable.setCornerRadius(resources.getDimension(R.dimen.ae7))
        seekDrawable.bottomLeftRadius = resources.getDimension(R.dimen.ae8)
        seekDrawable.bottomRightRadius =
            resources.getDimension(R.dimen.ae5)
        seekDrawable.topRightRadius =
            resources.getDimension(R.dimen.ae6)

        val audioManager =
            requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // asLiveData turns the settings flow into LiveData bound to the view lifecycle; each
        // emission both toggles the volume row and rebuilds the vertical layout.
        settings().volumeSliderVisible().asLiveData()
            .observe(viewLifecycleOwner) { isVisible ->
                val volumeIncludeBinding = binding.volumeIncludeBinding
                // An inflated row is only shown or hidden; an uninflated stub is inflated only
                // when the row becomes visible, so a hidden slider never builds its views.
                if (volumeIncludeBinding.isInflated) {
                    volumeIncludeBinding.root.visibility =
                        if (isVisible) View.VISIBLE else View.GONE
                } else {
                    if (isVisible) {
                        volumeIncludeBinding.viewStub!!.inflate()
                        // Must run before applyPalette below so that the new slider already has
                        // its VolumeSeekDrawable to tint.
                        volumeSetup()
                    }
                }

                // Colours a newly inflated row with the current palette at once, without waiting
                // for the next song.
                applyPalette(playerViewModel.songPalette.value)
                val margin = 6f.dpToPx(requireContext()).roundToInt()
                val constraintSet = ConstraintSet()
                // Cloning copies the layout's current constraints, so only the connections made in
                // applyConstraints change when applyTo writes them back.
                constraintSet.clone(binding.rootLayout)

                applyConstraints(constraintSet, isVisible, margin)

                constraintSet.applyTo(binding.rootLayout)
                val normalHeight =
                    resources.getDimensionPixelSize(R.dimen.adh)
                val specialHeight =
                    resources.getDimensionPixelSize(R.dimen.adi)
                // The card height is the smaller of the two dimensions; updatePlayPauseState uses
                // the same rule so that the corner radius matches this height.
                val newHeight =
                    if (normalHeight > specialHeight) specialHeight else normalHeight

                binding.cardView.setViewHeight(newHeight)

                // A refresh with openingCover false, so the card width, radius and play icon snap
                // to the current state without animating after the layout changes.
                updatePlayPauseState(false, PlaybackState.isPlaying())
            }

        // The first value of the pair is negated into openingCover, so the card and icon animate
        // only while the miniplayer is not visible.
        playbackViewModel().playStateLiveData
            .observe(viewLifecycleOwner, PairObserver { isMiniplayerVisible: Boolean, isPlaying: Boolean ->
                updatePlayPauseState(!isMiniplayerVisible, isPlaying)
            })


    }


    /**
     * Links album art, song details, seek bar, the optional volume row and the song info chip top
     * to bottom, connecting each neighbour in both directions; only the album art gets the top
     * margin.
     */
    private fun applyConstraints(
        constraintSet: ConstraintSet,
        isVisible: Boolean,
        margin: Int
    ) {
        if (isVisible) {
            constraintSet.connect(
                binding.albumArt.id,
                ConstraintSet.TOP,
                binding.rootLayout.id,
                ConstraintSet.TOP,
                margin
            )
            constraintSet.connect(
                binding.songDetailsLayout.id,
                ConstraintSet.TOP,
                binding.albumArt.id,
                ConstraintSet.BOTTOM,
                0
            )
            constraintSet.connect(
                binding.songDetailsLayout.id,
                ConstraintSet.BOTTOM,
                binding.seekBarLayout.id,
                ConstraintSet.TOP,
                0
            )
            constraintSet.connect(
                binding.seekBarLayout.id,
                ConstraintSet.TOP,
                binding.songDetailsLayout.id,
                ConstraintSet.BOTTOM,
                0
            )
            // The volume row sits between the seek bar and the song info chip
            constraintSet.connect(
                binding.seekBarLayout.id,
                ConstraintSet.BOTTOM,
                volumeBinding.volumeLayout.id,
                ConstraintSet.TOP,
                0
            )
            constraintSet.connect(
                volumeBinding.volumeLayout.id,
                ConstraintSet.TOP,
                binding.seekBarLayout.id,
                ConstraintSet.BOTTOM,
                0
            )
            constraintSet.connect(
                volumeBinding.volumeLayout.id,
                ConstraintSet.BOTTOM,
                binding.titleView.id,
                ConstraintSet.TOP,
                0
            )
            constraintSet.connect(
                binding.titleView.id,
                ConstraintSet.TOP,
                volumeBinding.volumeLayout.id,
                ConstraintSet.BOTTOM,
                0
            )
            constraintSet.connect(
                binding.titleView.id,
                ConstraintSet.BOTTOM,
                binding.rootLayout.id,
                ConstraintSet.BOTTOM,
                0
            )
        } else {
            constraintSet.connect(
                binding.albumArt.id,
                ConstraintSet.TOP,
                binding.rootLayout.id,
                ConstraintSet.TOP,
                margin
            )
            constraintSet.connect(
                binding.songDetailsLayout.id,
                ConstraintSet.TOP,
                binding.albumArt.id,
                ConstraintSet.BOTTOM,
                0
            )
            constraintSet.connect(
                binding.songDetailsLayout.id,
                ConstraintSet.BOTTOM,
                binding.seekBarLayout.id,
                ConstraintSet.TOP,
                0
            )
            constraintSet.connect(
                binding.seekBarLayout.id,
                ConstraintSet.TOP,
                binding.songDetailsLayout.id,
                ConstraintSet.BOTTOM,
                0
            )
            // Without the volume row the seek bar is chained directly to the song info chip
            constraintSet.connect(
                binding.seekBarLayout.id,
                ConstraintSet.BOTTOM,
                binding.titleView.id,
                ConstraintSet.TOP,
                0
            )
            constraintSet.connect(
                binding.titleView.id,
                ConstraintSet.TOP,
                binding.seekBarLayout.id,
                ConstraintSet.BOTTOM,
                0
            )
            constraintSet.connect(
                binding.titleView.id,
                ConstraintSet.BOTTOM,
                binding.rootLayout.id,
                ConstraintSet.BOTTOM,
                0
            )
        }
    }

    /**
     * Called once, straight after the stub inflates; it gives the volume slider its own thumb and
     * drawable and connects it to system volume through VolumeController.
     */
    private fun volumeSetup() {

        val seekDrawable = VolumeSeekDrawable()

        volumeBinding.volumeSeekBar.thumb =
            ResourcesCompat.getDrawable(resources, R.drawable.oy, null)
        volumeBinding.volumeSeekBar.progressDrawable = seekDrawable
        seekDrawable.setTint(-0x1)

        seekDrawable.setCornerRadius(resources.getDimension(R.dimen.ae7))
        seekDrawable.bottomLeftRadius = resources.getDimension(R.dimen.ae8)
        seekDrawable.bottomRightRadius =
            resources.getDimension(R.dimen.ae5)
        seekDrawable.topRightRadius =
            resources.getDimension(R.dimen.ae6)

        volumeBinding.apply {

            // Both volume icons start at 0.8 alpha.
            volumeIconBack.alpha = 0.8f
            volumeIconFront.alpha = 0.8f
        }


        // The controller gets the fragment lifecycle together with the slider it drives.
        volumeController = VolumeController(
            requireContext(),
            lifecycle,
            volumeBinding.volumeSeekBar
        )

        // Volume changes arrive as pairs, unpacked by PairObserver for VolumeChangeHandler, and
        // are observed only for the life of the view.
        volumeController.volumeChanges.observe(
            viewLifecycleOwner,
            PairObserver(VolumeChangeHandler(this))
        )

        volumeBinding.volumeIconFront.setOnClickListener(ControlsTapListener(this, 1))

        volumeBinding.volumeIconBack.setOnClickListener(ControlsActionListener(this, 2))
    }

    /**
     * openingCover decides between animating and snapping. As an example with a card height of 84
     * px, playing sets radius 24 and width 126, while paused sets radius 42 and width 84.
     */
    fun updatePlayPauseState(openingCover: Boolean, isPlaying: Boolean) {
        val minHeight = resources.getDimensionPixelSize(R.dimen.adh)
        val maxHeight = resources.getDimensionPixelSize(R.dimen.adi)
        // The same min-of-two-dimensions rule as the volume observer, so the radius is worked out
        // from the height the card actually has.
        val newHeight = if (minHeight > maxHeight) maxHeight else minHeight

        val seekDrawable = binding.seekBar.progressDrawable as? VolumeSeekDrawable

        if (seekDrawable != null) {
            // The wave animation only restarts when the play state really changes, so repeated
            // values with the same state leave a running animation alone.
            if (seekDrawable.isPlaying != isPlaying) {
                seekDrawable.isPlaying = isPlaying
                if (seekDrawable.isPlaying) {
                    // Records when playback started; it is set only on entering the playing state.
                    seekDrawable.playStartTime = SystemClock.uptimeMillis()
                }
                seekDrawable.animator?.cancel()
                // Starts from the current waveProgress, so reversing in mid-animation carries on
                // from where the wave is instead of jumping.
                val animator = ValueAnimator.ofFloat(
                    seekDrawable.waveProgress,
                    if (seekDrawable.isPlaying) 1f else 0f
                )
                // Playing grows the wave after a 60 ms delay over 800 ms; pausing shrinks it over
                // 550 ms with no delay.
                if (seekDrawable.isPlaying) {
                    animator.startDelay = 60
                    animator.duration = 800
                    animator.interpolator = Interpolators.ENTER
                } else {
                    animator.duration = 550
                    animator.interpolator = Interpolators.EXIT
                }
                animator.addUpdateListener(DrawableUpdateListener(seekDrawable, 1))
                animator.addListener(WaveAnimatorListener(seekDrawable))
                animator.start()
                // Kept on the drawable so that the next state change can cancel it.
                seekDrawable.animator = animator
            }
        }

        val drawable =
            binding.playPauseButton.drawable as PlayPauseDrawable
        // While playing, the card widens to 1.5 times its height with a radius of a third and a
        // half of the height; while paused it is square and the radius of half the height makes it
        // round.
        if (isPlaying) {
            cardAnimator.animateRadius(
                binding.cardView,
                newHeight / 3.5f,
                true,
                openingCover
            )
            // Without openingCover the icon snaps straight to its pause state at progress 0; with
            // it, it animates to pause only if it still shows play.
            if (!openingCover) {
                drawable.isPlay = false
                drawable.isRunning = false
                drawable.setProgress(0f)
            } else if (drawable.isPlay) {
                drawable.animateToPause()
            }
        } else {
            cardAnimator.animateRadius(
                binding.cardView,
                newHeight / 2f,
                false,
                openingCover
            )
            // The openingCover flag is passed straight to setPlay.
            drawable.setPlay(openingCover)
        }
    }

    /**
     * Does nothing when the view's drawable does not implement Animatable.
     */
    fun startDrawableAnimation(imageView: ImageView) {
        val drawable = imageView.drawable
        if (drawable is Animatable) {
            (drawable as Animatable).start()
        }
    }

    /**
     * Picks the primary tone by theme, so getPaletteColor(palette, 50, 900) reads tone 50 in the
     * dark theme and tone 900 in the light one; the !! throws if that tone is missing.
     */
    private fun getPaletteColor(palette: SongPalette, darkVal: Int, lightVal: Int): Int {
        return ColorConverter.toColorInt(
            palette.primaryTones()[if (isDarkTheme) darkVal else lightVal]!!
        )
    }

    /**
     * The same theme choice as getPaletteColor, made on the secondary tones.
     */
    private fun getSecondaryPaletteColor(palette: SongPalette, darkVal: Int, lightVal: Int): Int {
        return ColorConverter.toColorInt(
            palette.secondaryTones()[if (isDarkTheme) darkVal else lightVal]!!
        )
    }

    /**
     * Does nothing until the volume stub is inflated or while there is no palette yet; both
     * callers run it again later, on each new palette and after each visibility change.
     */
    fun applyPalette(palette: SongPalette?) {
        if (binding.volumeIncludeBinding.isInflated) {
            if (palette == null) return

            val secondWindowColor = getPaletteColor(palette, 100, 900)
            val lowSurfaceColor = getPaletteColor(palette, 200, 800)
            val highSurfaceColor = if (isDarkTheme) {
                ColorConverter.toColorInt(palette.primaryTones()[300]!!)
            } else {
                ColorConverter.toColorInt(palette.secondaryTones()[700]!!)
            }
            val seekDrawable = volumeBinding.volumeSeekBar.progressDrawable as? VolumeSeekDrawable
            seekDrawable?.setTint(lowSurfaceColor)
            volumeBinding.volumeSeekBar.thumbTintList = ColorStateList.valueOf(highSurfaceColor)

            volumeBinding.volumeIconFront.drawable.setTint(secondWindowColor)
            volumeBinding.volumeIconBack.drawable.setTint(secondWindowColor)
        }
    }

    class CardAnimator {
        /**
         * While expanding, the width is set to 1.5 times the height, for example 126 for a height
         * of 84; otherwise it equals the height.
         */
        fun animateRadius(card: CardView, newRadius: Float, expand: Boolean, openingCover: Boolean) {
            // A card that has not been measured yet gets the final radius and width straight away,
            // since there is no width yet to animate from.
            if (card.measuredWidth == 0) {
                card.radius = newRadius
                val layoutParams = card.layoutParams
                layoutParams.width = if (expand) (1.5 * layoutParams.height).toInt() else layoutParams.height
                card.layoutParams = layoutParams
                return
            }

            // An equal radius means the card is already in this state, so a running resize is left
            // alone.
            if (card.radius == newRadius) return

            // Only one resize can run at a time, since a new one cancels the shared animator
            // first.
            currentAnimator?.cancel()

            val initialRadius = card.radius
            val initialWidth = card.measuredWidth

            // Only openingCover animates, moving from the current radius and measured width to the
            // target; otherwise the target is applied at once.
            if (openingCover) {
                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.addUpdateListener(
                    CardResizeUpdateListener(card, initialRadius, newRadius, animator, initialWidth, expand)
                )
                animator.start()
                currentAnimator = animator
            } else {
                card.radius = newRadius
                val layoutParams = card.layoutParams
                layoutParams.width = if (expand) (1.5 * layoutParams.height).toInt() else layoutParams.height
                card.layoutParams = layoutParams
            }
        }
    }
}
