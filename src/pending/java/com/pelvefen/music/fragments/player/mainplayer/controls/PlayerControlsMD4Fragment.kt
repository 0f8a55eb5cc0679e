package com.pelvefen.music.fragments.player.mainplayer.controls

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.launch
import unnamed.CornerSize
import unnamed.CornerTreatmentFactory
import unnamed.EdgeTreatment
import unnamed.MaterialShapeDrawable
import unnamed.PillShapeBuilder
import unnamed.ViewHelpers

class PlayerControlsMD4Fragment : PlayerControlsFragment() {

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val button: FloatingActionButton = binding!!.playPauseButton

		val topLeftEdge = EdgeTreatment(0)
		val topRightEdge = EdgeTreatment(0)
		val bottomLeftEdge = EdgeTreatment(0)
		val bottomRightEdge = EdgeTreatment(0)

		// 4dp in pixels, used as the size of every corner; at density 3.0 this is 12px.
		val elevation = ViewHelpers.dpToPixels(4f, requireContext())

		// One rounded corner treatment shared by all four corners
		val cornerTreatment = CornerTreatmentFactory.create(0)

		val topLeftCornerSize = CornerSize(elevation)
		val topRightCornerSize = CornerSize(elevation)
		val bottomLeftCornerSize = CornerSize(elevation)
		val bottomRightCornerSize = CornerSize(elevation)

		// All four corners share one treatment and the same size, and each edge gets its own
		// zero-argument treatment.
		val shape = PillShapeBuilder(0)
		shape.topLeftCorner = cornerTreatment
		shape.topRightCorner = cornerTreatment
		shape.bottomLeftCorner = cornerTreatment
		shape.bottomRightCorner = cornerTreatment
		shape.topLeftCornerSize = topLeftCornerSize
		shape.topRightCornerSize = topRightCornerSize
		shape.bottomLeftCornerSize = bottomLeftCornerSize
		shape.bottomRightCornerSize = bottomRightCornerSize
		shape.topLeftEdge = topLeftEdge
		shape.topRightEdge = topRightEdge
		shape.bottomLeftEdge = bottomLeftEdge
		shape.bottomRightEdge = bottomRightEdge

		// The built shape drawable replaces the button's background.
		button.setBackgroundDrawable(MaterialShapeDrawable(shape))

		// Elevation is set separately, to the same 4dp as the corner size.
		binding!!.playPauseButton.elevation = ViewHelpers.dpToPixels(4f, requireContext())

		val stateFlow = bottomControlsViewModel.stateFlow
		val owner = viewLifecycleOwner
		// Collection runs only while the view lifecycle is at least STARTED.
		owner.lifecycleScope.launch {
			owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				stateFlow.collect { }
			}
		}
	}
}
