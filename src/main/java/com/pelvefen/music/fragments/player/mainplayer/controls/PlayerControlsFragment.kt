/*
 * Builds the main player's control panel: it inflates the layout under a player theme overlay,
 * looks up the buttons, seek bar and time labels, then wires them once the view exists. The seek
 * bar, play/pause, previous/next and the control container are each handed to a controller object,
 * together with the shared view models and viewLifecycleOwner. Activity-scoped view models hold
 * state shared with the rest of the activity, while the shuffle/repeat model and the theme model
 * belong to this fragment. onCreateView must assign the lateinit view fields before onViewCreated
 * reads them. Shuffle and repeat show their state through button alpha, and skip events start the
 * animated drawable on the matching button.
 */
package com.pelvefen.music.fragments.player.mainplayer.controls

import android.content.res.Configuration
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.pelvefen.music.R
import com.pelvefen.music.activities.base.MusicServiceViewModel
import com.pelvefen.music.activities.main.MainActivityViewModel
import com.pelvefen.music.widget.MediaSeekBar

import app.codec.NPFog

import unnamed.AppPreferences
import unnamed.AppPreferencesImpl
import unnamed.BaseFragment
import unnamed.FragmentPlayerControlsBinding
import androidx.lifecycle.asLiveData
import unnamed.PlayPauseButtonController
import unnamed.PlayerControlsController
import unnamed.PlayerControlsViewModel
import unnamed.PlayerViewModel
import unnamed.PreviousNextButtonsController
import unnamed.SeekBarTimeController
import unnamed.SkipButtons
import unnamed.BottomControlsViewModel
import unnamed.ThemeViewModel

/**
 * Open so subclasses can reuse this wiring, and the layout id is handed to BaseFragment.
 */
open class PlayerControlsFragment : BaseFragment<FragmentPlayerControlsBinding>(R.layout.fragment_player_controls) {
	
	lateinit var playPauseButton: ImageButton
	lateinit var shuffleButton: View
	lateinit var repeatButton: View
	lateinit var previousButton: View
	lateinit var nextButton: View
	lateinit var seekBar: MediaSeekBar
	lateinit var elapsedTimeView: TextView
	lateinit var remainingTimeView: TextView
	/**
	 * Activity-scoped, so each fragment of the host activity gets the same instance.
	 */
	private val playerStateModel: PlayerViewModel by activityViewModels()
	/**
	 * Fragment-scoped; its shuffle and repeat state sets the two button alphas further down.
	 */
	private val playbackViewModel: PlayerControlsViewModel by viewModels()
	private val mainViewModel: MainActivityViewModel by activityViewModels()
	val musicServiceViewModel: MusicServiceViewModel by activityViewModels()
	val bottomControlsViewModel: BottomControlsViewModel by activityViewModels()
	/**
	 * Fragment-scoped; its white-theme flag picks the inflation overlay and is passed to the
	 * play/pause controller.
	 */
	private val themeManager: ThemeViewModel by viewModels()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Wrapping the activity in an overlay and cloning the inflater makes every view inflated
		// here resolve theme attributes from the player overlay, not the activity theme.
		val themedContext = ContextThemeWrapper(
			activity,
			if (themeManager.isWhiteTheme) R.style.ThemeOverlay_Player_White else R.style.ThemeOverlay_Player
		)
		val inflaterWithTheme = inflater.cloneInContext(themedContext)
		// The non-null assertion throws if the base class returns no view.
		val view = super.onCreateView(inflaterWithTheme, container, savedInstanceState)!!
		// These lookups must run before onViewCreated, because reading an unassigned lateinit
		// field throws.
		playPauseButton = view.findViewById(NPFog.d(2131365200))
		shuffleButton = view.findViewById(NPFog.d(2131364921))
		repeatButton = view.findViewById(NPFog.d(2131365036))
		previousButton = view.findViewById(NPFog.d(2131365211))
		nextButton = view.findViewById(NPFog.d(2131365209))
		val songInfoTxt: TextView = view.findViewById(NPFog.d(2131365672))
		val emptyTxt: TextView = view.findViewById(NPFog.d(2131365813))
		seekBar = view.findViewById(NPFog.d(2131364998))
		elapsedTimeView = view.findViewById(NPFog.d(2131365205))
		remainingTimeView = view.findViewById(NPFog.d(2131365029))

		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The controllers are built only for their side effects, and none is kept in a field. Each
		// one is given viewLifecycleOwner.
		SeekBarTimeController(
			musicServiceViewModel, seekBar, AppPreferences.get(), viewLifecycleOwner,
			elapsedTimeView, remainingTimeView,
		)

		PlayPauseButtonController(
			requireContext(), themeManager.isWhiteTheme, musicServiceViewModel,
			viewLifecycleOwner, playPauseButton
		)

		PreviousNextButtonsController(
			musicServiceViewModel, mainViewModel, viewLifecycleOwner, AppPreferences.get(),
			binding!!.previousButton, binding!!.nextButton, binding!!.playPauseButton
		)

		PlayerControlsController(
			requireContext(), viewLifecycleOwner, lifecycle,
			binding!!.playerControls
		)

		// Music controls insets.
		if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Only in landscape: pads the controls' right edge by the right system bar and cutout
			// inset. The insets are returned consumed, so children of musicControls do not get
			// them.
			binding!!.musicControls.setOnApplyWindowInsetsListener { v, insets ->
				val typeMask = androidx.core.view.WindowInsetsCompat.Type.systemBars() or androidx.core.view.WindowInsetsCompat.Type.displayCutout()
				val insets = androidx.core.view.WindowInsetsCompat.toWindowInsetsCompat(insets)
				val bars = insets.getInsets(typeMask)
				// Only the right padding changes. For example, a 48px right navigation bar gives
				// 48px of right padding, and the other sides keep their values.
				v.updatePadding(right = bars.right)
				androidx.core.view.WindowInsetsCompat.CONSUMED.toWindowInsets()!!
			}
		}

		// When enabled the button is fully opaque; when disabled it is dimmed to 45%.
		playbackViewModel.shuffleState.observe(viewLifecycleOwner) { isEnabled ->
			shuffleButton.alpha = if (isEnabled) 1f else .45f
		}

		// Same dimming rule as shuffle.
		playbackViewModel.repeatState.observe(viewLifecycleOwner) { isEnabled ->
			repeatButton.alpha = if (isEnabled) 1f else .45f
		}

		// The playing song's title and artist, in the two text views looked up above.
		musicServiceViewModel.currentSong.observe(viewLifecycleOwner) { song ->
			binding.songTitle.text = song.title
			binding.songInfoText.text = song.displayArtistName
		}

		SkipButtons.bind(playbackViewModel, previousButton, nextButton)
		// The clicks only toggle the view model, and the button alpha then follows through the
		// observers above.
		shuffleButton.setOnClickListener { playbackViewModel.toggleShuffle() }
		repeatButton.setOnClickListener { playbackViewModel.toggleRepeat() }

		// Because these observers use viewLifecycleOwner, they stop once the view is destroyed, so
		// the buttons are not touched after that.
		musicServiceViewModel.skipToNextEvent.observe(viewLifecycleOwner) {
			startAnimatedDrawable(nextButton)
		}

		musicServiceViewModel.skipToPreviousEvent.observe(viewLifecycleOwner) {
			startAnimatedDrawable(previousButton)
		}

		(AppPreferences.get() as AppPreferencesImpl).playerControlsFlow.value.asLiveData()
			.observe(viewLifecycleOwner) { enabled ->
				seekBar.isEnabled = enabled
			}

	}

	companion object {

		/** Starts the drawable of [view] when it is an image showing an animatable drawable. */
		@JvmStatic
		fun startAnimatedDrawable(view: View) {
			// The as? casts give null for a view that is not an ImageView or a drawable that is
			// not Animatable, and in that case the call does nothing.
			val drawable = (view as? ImageView)?.drawable
			(drawable as? Animatable)?.start()
		}
	}

}
