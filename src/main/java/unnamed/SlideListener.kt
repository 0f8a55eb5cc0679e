package unnamed

/** Follows the player sheet's slide (1 expanded, 0 collapsed) and hears when it settles. */
interface SlideListener {
    fun onSlide(f: Float)

    fun onSlideComplete()
}
