package unnamed

/** A tick mark under a BigBipolarSlider at value; major ticks are drawn taller. */
data class SliderTick(val value: Float, val major: Boolean)
