package unnamed

/** Listens to a settings row's slider. */
interface PreferenceSliderListener
