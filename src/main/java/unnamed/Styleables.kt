package unnamed

import com.pelvefen.music.R

/** Styleables the custom views read their attributes from. */
object Styleables {
    /** 0 android:src, 1 android:text, 2 the card colour, 3 whether the loading view shows. */
    @JvmField
    val DonateCardView: IntArray = R.styleable.DonateCardView

    /** VisualizerView's: 2 the bar colour, 4 whether the rounded background shows. */
    @JvmField
    val barAttrs: IntArray = R.styleable.VisualizerView
}
