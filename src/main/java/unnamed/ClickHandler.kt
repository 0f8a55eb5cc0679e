package unnamed

import android.view.View

/**
 * Click listener of the speed and pitch sheet, by kind: 0 the lock row (pitch follows speed or
 * not), 1 the reset action (speed 1.00×, pitch 0).
 */
class ClickHandler(private val sheet: SpeedPitchSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val settings = sheet.appSettings
        val ui = sheet.binding!! as SpeedPitchBinding
        when (kind) {
            0 -> {
                settings.lockPitchToSpeed = !settings.lockPitchToSpeed
                ui.lockPitchSwitch.isChecked = settings.lockPitchToSpeed
            }
            1 -> {
                settings.speed = 1f
                settings.pitch = 0f
                ui.speedSlider.value = 1f
            }
        }
        sheet.updateSummary()
    }
}
