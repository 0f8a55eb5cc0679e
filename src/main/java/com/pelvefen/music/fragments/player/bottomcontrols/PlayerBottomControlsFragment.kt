package com.pelvefen.music.fragments.player.bottomcontrols

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.pelvefen.music.R
import unnamed.BindingFragment
import unnamed.PlayerBottomControlsBinding
import unnamed.PlayerViewModel

class PlayerBottomControlsFragment : BindingFragment<PlayerBottomControlsBinding>(R.layout.c4) {
	companion object {
		const val DEFAULT_VALUE = 0
	}

	private val playerViewModel by viewModels<PlayerViewModel>()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The view model and view lifecycle are bound first, then pending bindings are executed at
		// once so the views show bound values before the first frame.
		binding!!.run {
			setViewModel(playerViewModel)
			setLifecycleOwner(viewLifecycleOwner)
			executePendingBindings()
		}

		// The button's selected state only follows playingFlow; a click just asks the activity
		// view model to toggle.
		activityViewModel.playingFlow.observe(viewLifecycleOwner) {
			binding!!.playPauseButton.isSelected = it
		}

		binding!!.playPauseButton.setOnClickListener {
			activityViewModel.togglePlayPause()
		}
	}

}
