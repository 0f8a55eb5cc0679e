/*
 * Sets up the MD3 bottom controls. Both container views get empty click listeners, and the
 * activity-shared BottomControlsViewModel's stateFlow is collected while the view is at least
 * started. The activity view model's loading and playback-active states drive the container's fade
 * and the ripple's activated state.
 */
package com.pelvefen.music.fragments.player.bottomcontrols

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelvefen.music.R
import com.pelvefen.music.activities.base.MusicServiceViewModel
import kotlinx.coroutines.launch
import unnamed.BindingFragment
import unnamed.BottomControlsViewModel
import unnamed.PlayerBottomControlsMd3Binding

class PlayerBottomControlsMD3Fragment : BindingFragment<PlayerBottomControlsMd3Binding>(R.layout.c5) {
	companion object {
		const val DEFAULT_VALUE = 0
	}

	private val viewModel by activityViewModels<BottomControlsViewModel>()
	private val activityViewModel by activityViewModels<MusicServiceViewModel>()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Empty listeners make both views clickable, so taps are consumed here instead of passing
		// through to views beneath.
		binding!!.bottomControlsRipple.setOnClickListener { }
		binding!!.bottomControlsContainer.setOnClickListener { }

		val stateFlow = viewModel.stateFlow
		val owner = viewLifecycleOwner
		owner.lifecycleScope.launch {
			// repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
			// it when started again. The collector discards each value.
			owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				stateFlow.collect { }
			}
		}

		activityViewModel.isLoading.observe(viewLifecycleOwner) {
			// Animates from the current alpha to invisible while loading and back to fully opaque
			// otherwise.
			binding!!.bottomControlsContainer.animate().alpha(if (it) 0f else 1f).start()
		}

		activityViewModel.isPlaybackActive.observe(viewLifecycleOwner) {
			binding!!.bottomControlsRipple.isActivated = it
		}
	}

}
