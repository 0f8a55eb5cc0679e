package unnamed

import com.pelvefen.music.activities.equalizer.view.EqualizerView

/**
 * The change callback of band [band] of [owner]: redraws the curve over the new level, keeps the
 * levels as the equalizer's custom ones (which the service's equalizer takes) and tells the view's
 * listener which band moved.
 */
class AudioRouteCallback(private val owner: EqualizerView, private val band: Int) : (Int) -> Unit {
    override fun invoke(level: Int) {
        owner.setBandLevels(owner.currentBandValues)
        EqualizerHandler.getInstance(owner.context).setCustomLevels(owner.currentBandValues)
        owner.listener?.onBandChanged(band)
    }
}
