package unnamed

import com.google.android.material.slider.Slider

/** Sets up the player's position slider, whose value is a position in milliseconds. */
object TypeCast {
    /** Its label shows the position as a time, as the time texts do. */
    @JvmStatic
    fun setupSeekBar(slider: Slider) {
        slider.setLabelFormatter { value -> MusicUtils.formatDuration(value.toLong()) }
    }
}
