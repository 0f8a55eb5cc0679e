package unnamed

import android.view.View

/** The previous and next buttons of the player controls. */
object SkipButtons {
    @JvmStatic
    fun bind(viewModel: PlayerControlsViewModel, previousButton: View, nextButton: View) {
        previousButton.setOnClickListener { viewModel.skipToPrevious() }
        nextButton.setOnClickListener { viewModel.skipToNext() }
    }
}
