package unnamed

/**
 * A slider's value listener of the speed and pitch sheet, by kind: 0 stores the pitch, 1 the
 * speed. The service applies the stored values.
 */
class SliderChangeListener(private val sheet: SpeedPitchSheet, private val kind: Int) : (Float) -> Unit {
    override fun invoke(value: Float) {
        when (kind) {
            0 -> sheet.appSettings.pitch = value
            1 -> sheet.appSettings.speed = value
        }
        sheet.updateSummary()
    }
}
