/*
 * Extends PlayerControlsFragment by reshaping the play/pause button after the base view is
 * created. It builds a shape with four rounded corners of 4dp radius and plain edges, sets it as
 * the button's background, and gives the button a 4dp elevation. It also collects the shared
 * bottom controls stateFlow while the view is started.
 */
package com.pelvefen.music.fragments.player.mainplayer.controls

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.launch
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import unnamed.ViewHelpers

class PlayerControlsMD4Fragment : PlayerControlsFragment() {

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val button: FloatingActionButton = binding!!.playPauseButton

		// Default EdgeTreatment instances draw straight edges; one is set on each side below.
		val topLeftEdge = EdgeTreatment()
		val topRightEdge = EdgeTreatment()
		val bottomLeftEdge = EdgeTreatment()
		val bottomRightEdge = EdgeTreatment()

		// 4dp converted to pixels and used as the radius of every corner; for example, it is 8px
		// at density 2.
		val elevation = ViewHelpers.dpToPixels(4f, requireContext())

		// One rounded corner treatment shared by all four corners
		val cornerTreatment = RoundedCornerTreatment()

		val topLeftCornerSize = AbsoluteCornerSize(elevation)
		val topRightCornerSize = AbsoluteCornerSize(elevation)
		val bottomLeftCornerSize = AbsoluteCornerSize(elevation)
		val bottomRightCornerSize = AbsoluteCornerSize(elevation)

		val shape = ShapeAppearanceModel.builder()
		shape.setTopLeftCorner(cornerTreatment)
		shape.setTopRightCorner(cornerTreatment)
		shape.setBottomLeftCorner(cornerTreatment)
		shape.setBottomRightCorner(cornerTreatment)
		shape.setTopLeftCornerSize(topLeftCornerSize)
		shape.setTopRightCornerSize(topRightCornerSize)
		shape.setBottomLeftCornerSize(bottomLeftCornerSize)
		shape.setBottomRightCornerSize(bottomRightCornerSize)
		// Edges are assigned to sides regardless of their names: topRightEdge goes on the right,
		// bottomLeftEdge on the left and bottomRightEdge on the bottom. All four are identical
		// straight edges, so the pairing does not change the shape.
		shape.setTopEdge(topLeftEdge)
		shape.setRightEdge(topRightEdge)
		shape.setLeftEdge(bottomLeftEdge)
		shape.setBottomEdge(bottomRightEdge)

		// Replaces the FAB's background drawable with the built shape.
		button.setBackgroundDrawable(MaterialShapeDrawable(shape.build()))

		// Elevation is set separately from the shape, with the same 4dp converted to pixels.
		binding!!.playPauseButton.elevation = ViewHelpers.dpToPixels(4f, requireContext())

		val stateFlow = bottomControlsViewModel.stateFlow
		val owner = viewLifecycleOwner
		owner.lifecycleScope.launch {
			// Stops collecting when the view drops below STARTED and resumes when it is started
			// again, discarding each value.
			owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				stateFlow.collect { }
			}
		}
	}
}
