package unnamed

import com.pelvefen.music.activities.equalizer.view.EqualizerView

/**
 * The change callback of band [band] of [owner]: redraws the curve over the new level and tells the
 * view's listener which band moved.
 */
class AudioRouteCallback(private val owner: EqualizerView, private val band: Int) : (Int) -> Unit {
    override fun invoke(level: Int) {
        owner.setBandLevels(owner.currentBandValues)
        owner.listener?.onBandChanged(band)
    }
}
