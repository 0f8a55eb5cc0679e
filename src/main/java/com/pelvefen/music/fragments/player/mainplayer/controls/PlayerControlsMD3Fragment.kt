/*
 * Builds the MD3 main player controls inside a theme picked by dark mode, then passes its views to
 * helper controllers for the seek bar, song info and play/pause button. State comes from several
 * view models: the activity view model supplies playback and palette, the fragment-scoped
 * AlbumCardViewModel supplies text colours, and the shared BottomControlsViewModel's flow is
 * collected while the view is started. Palette colours reach the lazily inflated volume controls
 * only through applyPalette, which does nothing until that stub is inflated. paletteRefresher
 * reapplies the activity's current palette on demand.
 */
package com.pelvefen.music.fragments.player.mainplayer.controls

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivityViewModel
import kotlinx.coroutines.launch
import unnamed.AlbumCardViewModel
import unnamed.AppSettings
import unnamed.BottomControlsViewModel
import unnamed.LandscapeInsetsListener
import unnamed.PlayPauseMD3Controller
import unnamed.PlayerControlsBaseFragment
import unnamed.PlayerControlsMd3Binding
import unnamed.PlayerViewModel
import unnamed.PlayerVolumeBinding
import unnamed.AutoClearedValue as PropertyMeta
import unnamed.SeekBarController
import unnamed.SeekBarProgressDrawable
import unnamed.SettingsImpl
import unnamed.SongInfoController
import unnamed.TonalPalette
import unnamed.TypeCast
import unnamed.ViewHelpers

class PlayerControlsMD3Fragment : PlayerControlsBaseFragment<PlayerControlsMd3Binding>(R.layout.f5) {

	private val playerViewModel by viewModels<PlayerViewModel>()
	/**
	 * Assigned in onViewCreated through the PropertyMeta delegate tied to this fragment.
	 */
	private var playPauseController: PlayPauseMD3Controller by PropertyMeta(this)
	private val bottomControlsViewModel by activityViewModels<BottomControlsViewModel>()
	private val mainViewModel by activityViewModels<MainActivityViewModel>()
	private val albumCardViewModel by viewModels<AlbumCardViewModel>()
	val paletteRefresher = { applyPalette(activityViewModel.palette.value) }

	// Binding of the lazily inflated volume controls
	val playPauseControls: PlayerVolumeBinding
		get() = binding!!.volumeStub.binding!! as PlayerVolumeBinding

	fun applyPalette(palette: TonalPalette?) {
		// Skipped until the volume stub is inflated and a palette exists. A palette that arrives
		// earlier has no effect until applyPalette runs again, for example through
		// paletteRefresher.
		if (binding!!.volumeStub.isInflated() && palette != null) {
			val tones = palette.primaryTones
			// Dark themes take lighter tone keys and light themes take darker ones: dark picks
			// primary 100, 200 and 300, while light picks primary 900 and 800 and secondary 700. A
			// missing key throws on the non-null assertion.
			val primary = tones[if (isDark) 100 else 900]!!
			val accent = tones[if (isDark) 200 else 800]!!
			val accentMuted = (if (isDark) tones[300] else palette.secondaryTones[700])!!

			(playPauseControls.volumeSeekBar.progressDrawable as? SeekBarProgressDrawable)?.setTint(accent)
			// A single-colour tint list, so the thumb looks the same in every state.
			playPauseControls.volumeSeekBar.thumbTintList = ColorStateList.valueOf(accentMuted)
			playPauseControls.startIcon.drawable.setTint(primary)
			playPauseControls.endIcon.drawable.setTint(primary)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View? {
		// Wraps the activity in the dark or light style and inflates through a cloned inflater, so
		// the style applies only to this fragment's views.
		val contextWrapper = ContextThemeWrapper(activity, if (themeViewModel.isDarkTheme()) R.style.a8h else R.style.a8g)
		return super.onCreateView(inflater.cloneInContext(contextWrapper), container, savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// This controller and SongInfoController are not stored. Each is given viewLifecycleOwner
		// and the views it drives.
		SeekBarController(
			activityViewModel,
			binding!!.timePositionSlider,
			ViewHelpers.settings(),
			viewLifecycleOwner,
			binding!!.timeTextCurrent,
			binding!!.timeTextTotal
		)

		SongInfoController(
			activityViewModel,
			mainViewModel,
			viewLifecycleOwner,
			ViewHelpers.settings(),
			binding!!.songTitle,
			binding!!.artistName,
			binding!!.albumDetail
		)

		// Unlike the other two controllers, this one is kept in a field. It receives both the view
		// lifecycle owner and the fragment's own lifecycle.
		playPauseController = PlayPauseMD3Controller(
			requireContext(),
			themeViewModel.isDarkTheme(),
			activityViewModel,
			viewLifecycleOwner,
			lifecycle,
			binding!!.playPauseButton,
			binding!!.playPauseCard
		)

		binding!!.run {
			setViewModel(playerViewModel)
			setLifecycleOwner(viewLifecycleOwner)
			// Binds playerViewModel and flushes the pending bindings at once, so the layout
			// reflects the model immediately.
			executePendingBindings()
		}

		val stateFlow = bottomControlsViewModel.stateFlow
		val owner = viewLifecycleOwner
		owner.lifecycleScope.launch {
			// Collects only while the view is started and discards each value, matching the bottom
			// controls fragment.
			owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				stateFlow.collect { }
			}
		}

		// Only landscape installs LandscapeInsetsListener; in portrait the container keeps its
		// existing inset handling.
		if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
			binding!!.container.setOnApplyWindowInsetsListener(LandscapeInsetsListener())

		activityViewModel.playingFlow.asLiveData().observe(viewLifecycleOwner) {
			binding!!.songTitle.isSelected = it
		}

		albumCardViewModel.apply {
			artistColor.observe(viewLifecycleOwner) {
				binding!!.artistName.setTextColor(it)
			}

			titleColor.observe(viewLifecycleOwner) {
				binding!!.songTitle.setTextColor(it)
			}
		}

		// Passes the fragment-scoped album card model along with both album views to the shared
		// setup routine.
		AlbumCardViewModel.setupAlbumCard(albumCardViewModel, binding!!.maxSizeContainer, binding!!.albumCardLayout)
		TypeCast.setupSeekBar(binding!!.timePositionSlider)
		(ViewHelpers.settings() as SettingsImpl).timeDisplayFlow.asLiveData().observe(viewLifecycleOwner) {
			// Redraws the slider each time the time display setting emits. The cast throws if
			// settings() returns anything other than SettingsImpl.
			binding!!.timePositionSlider.invalidate()
		}

		activityViewModel.palette.observe(viewLifecycleOwner) {
			// Each palette emission goes through applyPalette, so it only has an effect once the
			// volume stub is inflated.
			applyPalette(it)
		}
	}
}
