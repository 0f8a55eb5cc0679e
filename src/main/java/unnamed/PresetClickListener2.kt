package unnamed

import android.view.View

/** A speed chip of the speed and pitch sheet: stores its speed. */
class PresetClickListener2(private val sheet: SpeedPitchSheet, private val speed: Float) : View.OnClickListener {
    override fun onClick(v: View) {
        sheet.appSettings.speed = speed
        (sheet.binding!! as SpeedPitchBinding).speedSlider.value = speed
        sheet.updateSummary()
    }
}
