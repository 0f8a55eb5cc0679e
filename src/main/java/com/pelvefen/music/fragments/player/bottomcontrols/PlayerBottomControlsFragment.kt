/*
 * Binds the bottom controls layout to a fragment-scoped PlayerViewModel. It keeps the play/pause
 * button in step with the activity-scoped MusicServiceViewModel: the button's selected state
 * mirrors playingFlow, and each click toggles playback.
 */
package com.pelvefen.music.fragments.player.bottomcontrols

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.pelvefen.music.R
import com.pelvefen.music.activities.base.MusicServiceViewModel
import com.pelvefen.music.fragments.player.viewmodel.PlayerViewModel
import unnamed.BindingFragment
import unnamed.PlayerBottomControlsBinding

class PlayerBottomControlsFragment : BindingFragment<PlayerBottomControlsBinding>(R.layout.c4) {
	companion object {
		const val DEFAULT_VALUE = 0
	}

	/**
	 * Scoped to this fragment, unlike activityViewModel, which is shared across the activity.
	 */
	private val playerViewModel by viewModels<PlayerViewModel>()
	private val activityViewModel by activityViewModels<MusicServiceViewModel>()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding!!.run {
			setViewModel(playerViewModel)
			setLifecycleOwner(viewLifecycleOwner)
			// Flushes pending bindings now, so the views show the model's values before the first
			// frame.
			executePendingBindings()
		}

		activityViewModel.playingFlow.asLiveData().observe(viewLifecycleOwner) {
			// Observed through viewLifecycleOwner, so updates stop when the view is destroyed and
			// the binding is no longer touched.
			binding!!.playPauseButton.isSelected = it
		}

		binding!!.playPauseButton.setOnClickListener {
			activityViewModel.togglePlayPause()
		}
	}

}
