/*
 * Shows the full player's controls: song title, artist and info text, a seek bar with elapsed and
 * total time, play/pause, next, previous, shuffle, repeat and an optional volume row. Each view is
 * driven by LiveData from playerState() and settings(), observed on viewLifecycleOwner, and user
 * actions go to MusicPlayerRemote as commands. The volume row sits in a view stub that is inflated
 * the first time the showVolumeControls setting is true, and only then does volumeControllerSetup
 * build the VolumeController. Every change of that setting rebuilds the vertical ConstraintSet
 * chain of controlsLayout, so the layout order depends on whether the volume row exists.
 */
package com.pelvefen.music.fragments.player.mainplayer.controls

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Animatable
import android.media.AudioManager
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.fragments.player.volume.VolumeController
import com.pelvefen.music.models.RepeatMode
import com.pelvefen.music.models.ShuffleMode
import com.pelvefen.music.util.AutoClearedValue
import com.pelvefen.music.widget.MediaSeekBar

import unnamed.BaseFragment
import unnamed.FirstValueObserver
import unnamed.FragmentPlayerControlsWithVolumeBinding
import androidx.lifecycle.distinctUntilChanged
import unnamed.MusicUtil
import unnamed.PlayPauseDrawable
import unnamed.PressTouchListener
import unnamed.RepeatModeStates
import unnamed.VolumeControlsBinding

/**
 * The layout id given to BaseFragment is inflated through the themed inflater built in
 * onCreateView.
 */
class PlayerControlsWithVolumeFragment :
    BaseFragment<FragmentPlayerControlsWithVolumeBinding>(R.layout.fragment_player_controls_with_volume) {

    /**
     * Assigned only inside volumeControllerSetup, after the volume stub is inflated; the listeners
     * that read it are also registered there, so none of them run before it exists.
     */
    private var volumeController by AutoClearedValue<VolumeController>(this)
    private val viewModel: MainActivityViewModel by activityViewModels()

    // Runs once the volume controls stub has been inflated
    private val volumeControllerSetup: () -> Unit = {
        volumeController = VolumeController(requireContext(), lifecycle, contentBinding.volumeSeekBar)
        volumeController.volumeChanges.observe(viewLifecycleOwner, FirstValueObserver { _: Boolean, volume: Int ->
            contentBinding.volumeSeekBar.progress = volume
        })

        contentBinding.volumeDownButton.setOnClickListener {
            // The icon animation starts before the volume step, so the animation plays even if the
            // volume is already at its limit.
            startViewAnimation(it)
            volumeController.decreaseVolume()
        }
        contentBinding.volumeUpButton.setOnClickListener {
            // Mirrors the volume-down button: animate the icon, then raise the volume by one
            // controller step.
            startViewAnimation(it)
            volumeController.increaseVolume()
        }
    }

    /**
     * Does nothing unless the view is an ImageView whose drawable implements Animatable; the safe
     * casts turn every other case, including a null drawable, into a no-op.
     */
    fun startViewAnimation(view: View) {
        (view as? ImageView)?.drawable.run {
            (this as? Animatable)?.start()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Wrapping the activity in the theme from themeHelper makes every view in this layout
        // resolve its attributes against that theme rather than the container's.
        val theme = ContextThemeWrapper(activity, themeHelper().themeResId())
        val themedInflater = inflater.cloneInContext(theme)
        // BaseFragment inflates the layout with the themed inflater, so the theme reaches the
        // binding's views.
        return super.onCreateView(themedInflater, container, savedInstanceState)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.artistText.setOnClickListener {
            findNavController().navigate(R.id.action_global_main_activity)
        }
        binding.titleText.setOnClickListener {
            findNavController().navigate(R.id.action_player_full_to_lyrics)
        }
        // Each new current song refreshes the info line and the animated title and artist texts
        // together.
        playerState().currentSong().observe(viewLifecycleOwner,
                                        {
            binding.songInfoText.text = MusicUtil.getSongInfoString(it)
            binding.titleText.setTextToAnimate(it.title)
            binding.artistText.animateText(it.artistName)
        })
        // Flipping the setting changes nothing at once; the progress observer reads
        // showRemainingTime on each emission, so the total text switches on the next progress
        // update.
        binding.totalTimeText.setOnClickListener {
            settings().setShowRemainingTime(!settings().showRemainingTime())
        }
        // The elapsed text follows the seek bar itself, so it also moves while the user drags the
        // thumb, before any seek is sent.
        binding.seekBar.setListener(object : MediaSeekBar.ProgressListener {
            override fun onProgressChanged(progress: Int) {
                binding.elapsedTimeText.text = MusicUtil.formatDuration(progress)
            }
        })
        settings().showSongInfo().observe(viewLifecycleOwner,
                                        {
                                            binding.songInfoText.isVisible = it
                                        })
        // In landscape the listener hands the insets back untouched, which replaces
        // controlsLayout's own inset handling for that orientation.
        if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.controlsLayout.setOnApplyWindowInsetsListener { _, windowInsets -> windowInsets }
        }

        // PressTouchListener gets two lambdas: the first only animates the icon, the second skips
        // to the next song; when each fires is decided inside PressTouchListener.
        binding.nextButton.setOnTouchListener(PressTouchListener(
            { startViewAnimation(binding.nextButton) },
            { MusicPlayerRemote.playNextSong() }
        ))
        binding.previousButton.setOnTouchListener(PressTouchListener(
            { startViewAnimation(binding.previousButton) },
            { MusicPlayerRemote.playPreviousSong() }
        ))
        playerState().progress.observe(viewLifecycleOwner,
                                     {
            var position = 0
            var max = 0
            // A total of zero or less leaves both values at zero, so an unknown duration shows an
            // empty bar and a zero total. Example: progress 30000 and total 200000 give max 200000
            // and, with remaining time on, "-" plus the formatted 170000.
            if (it.total > 0) {
                position = it.progress
                max = it.total
            }
            binding.seekBar.max = max
            // While mIsTracking is set the playback position is not written back, so the thumb
            // stays under the user's finger.
            if (!binding.seekBar.mIsTracking) {
                binding.seekBar.progress = position
            }
            binding.totalTimeText.text =
                    if (settings().showRemainingTime()) "-" + MusicUtil.formatDuration(max - position)
                    else MusicUtil.formatDuration(max)
        })
        binding.shuffleButton.setOnClickListener {
            MusicPlayerRemote.toggleShuffleMode()
        }
        binding.repeatButton.setOnClickListener {
            MusicPlayerRemote.cycleRepeatMode()
        }

        //Playpause button with anim
        val playPauseDrawable = PlayPauseDrawable(
            requireActivity(),
            themeHelper().accentColor()
        )
        val fab = binding.playPauseButton
        fab.setImageDrawable(playPauseDrawable)
        // The drawable is not changed here; its play/pause state is updated only by the isPlaying
        // observer below.
        fab.setOnClickListener({
            MusicPlayerRemote.playOrPause()
        })

        // distinctUntilChanged drops repeated equal modes, so the checked-state transition runs
        // only on a real change.
        playerState().shuffleMode.distinctUntilChanged().observe(
            viewLifecycleOwner,
            FirstValueObserver { isFirst: Boolean, mode: ShuffleMode ->
                (binding.shuffleButton as ImageView).setImageState(
                    when (mode) {
                        //Update player button
                        ShuffleMode.SHUFFLE -> intArrayOf(+android.R.attr.state_checked)
                        else -> intArrayOf(-android.R.attr.state_checked)
                    },
                    true
                                                                )
                // On the first value the drawable jumps to its final state, so opening the screen
                // shows the current mode without a transition.
                if (isFirst) {
                    binding.shuffleButton.jumpDrawablesToCurrentState()
                }
            })
        // The !! throws if a RepeatMode has no entry in RepeatModeStates.STATES, so each mode
        // needs a state set there.
        playerState().repeatMode.distinctUntilChanged().observe(
            viewLifecycleOwner,
            FirstValueObserver { isFirst: Boolean, mode: RepeatMode ->
                binding.repeatButton.setImageState(
                    RepeatModeStates.STATES[mode]!!.stateSet,
                    true
                                                 )
                if (isFirst) {
                    binding.repeatButton.jumpDrawablesToCurrentState()
                }
            })

        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        //Volume pref
        settings().showVolumeControls().distinctUntilChanged().observe(viewLifecycleOwner, { value ->
            binding.volumeStub.run {
                // Once inflated, the stub is only shown or hidden; an uninflated stub is inflated
                // just when the value is true, so volumeControllerSetup runs at most once per
                // view.
                if (isInflated()) {
                    root.isVisible = value
                } else if (value) {
                    viewStub!!.inflate()
                    volumeControllerSetup()
                }
            }
            // Rebuilds the vertical chain with or without the volume controls
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.controlsLayout)
            // With volume the chain from top to bottom is title, seek bar, buttons, volume row,
            // song info; each neighbour pair is connected in both directions. contentBinding is
            // read only in this branch, where the stub is inflated.
            if (value) {
                constraintSet.connect(
                    binding.titleLayout.id,
                    ConstraintSet.TOP,
                    binding.controlsLayout.id,
                    ConstraintSet.TOP,
                    0
                )
                constraintSet.removeFromVerticalChain(binding.titleLayout.id)

                constraintSet.connect(
                    binding.seekBarLayout.id,
                    ConstraintSet.TOP,
                    binding.titleLayout.id,
                    ConstraintSet.BOTTOM,
                    0
                )

                constraintSet.connect(
                    binding.seekBarLayout.id,
                    ConstraintSet.BOTTOM,
                    binding.buttonsLayout.id,
                    ConstraintSet.TOP,
                    0
                )

                constraintSet.connect(
                    binding.buttonsLayout.id,
                    ConstraintSet.TOP,
                    binding.seekBarLayout.id,
                    ConstraintSet.BOTTOM,
                    0
                )

                constraintSet.connect(
                    binding.buttonsLayout.id,
                    ConstraintSet.BOTTOM,
                    contentBinding.volumeLayout.id,
                    ConstraintSet.TOP,
                    0
                )
                constraintSet.connect(
                    contentBinding.volumeLayout.id,
                    ConstraintSet.TOP,
                    binding.buttonsLayout.id,
                    ConstraintSet.BOTTOM,
                    0
                )


                constraintSet.connect(
                    contentBinding.volumeLayout.id, ConstraintSet.BOTTOM, binding.songInfoText.id, ConstraintSet.TOP, 0
                )
                constraintSet.connect(
                    binding.songInfoText.id, ConstraintSet.TOP, contentBinding.volumeLayout.id, ConstraintSet.BOTTOM, 0
                )

                constraintSet.connect(
                    binding.songInfoText.id,
                    ConstraintSet.BOTTOM,
                    binding.controlsLayout.id,
                    ConstraintSet.BOTTOM,
                    0
                )
            } else {
                // Without volume the order changes to seek bar, buttons, title, song info, so the
                // title moves from the top to below the buttons.
                constraintSet.connect(binding.seekBarLayout.id, ConstraintSet.TOP, binding.controlsLayout.id, ConstraintSet.TOP, 0)
                constraintSet.removeFromVerticalChain(binding.seekBarLayout.id)

                constraintSet.connect(
                    binding.buttonsLayout.id,
                    ConstraintSet.TOP,
                    binding.seekBarLayout.id,
                    ConstraintSet.BOTTOM,
                    0
                )

                constraintSet.connect(
                    binding.buttonsLayout.id,
                    ConstraintSet.BOTTOM,
                    binding.titleLayout.id,
                    ConstraintSet.TOP,
                    0
                )

                constraintSet.connect(
                    binding.titleLayout.id,
                    ConstraintSet.TOP,
                    binding.buttonsLayout.id,
                    ConstraintSet.BOTTOM,
                    0
                )

                constraintSet.connect(binding.titleLayout.id, ConstraintSet.BOTTOM, binding.songInfoText.id, ConstraintSet.TOP, 0)
                constraintSet.connect(
                    binding.songInfoText.id, ConstraintSet.TOP, binding.titleLayout.id, ConstraintSet.BOTTOM, 0
                )

                constraintSet.connect(
                    binding.songInfoText.id,
                    ConstraintSet.BOTTOM,
                    binding.controlsLayout.id,
                    ConstraintSet.BOTTOM,
                    0
                )

            }
            // applyTo replaces the current constraints of controlsLayout with the clone edited
            // above, so the previous arrangement is fully overwritten on each setting change.
            constraintSet.applyTo(binding.controlsLayout)
            // The layout is shown only after at least one constraint set has been applied to it.
            binding.controlsLayout.isVisible = true
        })

        playerState().isPlaying().observe(
                viewLifecycleOwner,
                FirstValueObserver { isPlaying: Boolean, wasPlaying: Boolean ->
                    val isOther = !isPlaying
                    val playPauseDrawable = (binding.playPauseButton.drawable as PlayPauseDrawable)
                    // Of the four cases, only wasPlaying true with isPlaying false can animate: an
                    // off-state drawable animates to pause. With both true the drawable is reset
                    // to progress 0 without animation, and with wasPlaying false showPlay receives
                    // isOther.
                    if (wasPlaying) {
                        if (isOther) {
                            if (playPauseDrawable.isOffState) playPauseDrawable.animateToPause()
                        } else {
                            playPauseDrawable.isOffState = false
                            playPauseDrawable.isAnimating = false
                            playPauseDrawable.setProgress(0f)
                        }
                    } else playPauseDrawable.showPlay(isOther)
                }
                 )
    }


    /**
     * Throws if BaseFragment's viewBinding is null, so it is only usable while the fragment has a
     * view.
     */
    private val binding get() = viewBinding!!
    /**
     * Throws unless the volume stub has been inflated; every read is either inside
     * volumeControllerSetup or in the branch that runs after inflation.
     */
    val contentBinding: VolumeControlsBinding get() = binding.volumeStub.binding!! as VolumeControlsBinding
}
