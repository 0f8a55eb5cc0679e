package unnamed

import com.pelvefen.music.R

/** One donation tier: its product id, card icon and card label. */
data class DonateOption(val id: String, val iconRes: Int, val label: String)

/**
 * The donation products. items are the tiers with a card in the support grid; options are every
 * product the sheet sells, the featured one included.
 */
object DonateOptions {
    /** The product of the featured card. */
    const val FEATURED = "coffee"

    @JvmField
    val items: List<DonateOption> = listOf(
        DonateOption("love", R.drawable.donate_love, "Love"),
        DonateOption("meal", R.drawable.donate_meal, "Meal"),
        DonateOption("movie", R.drawable.donate_movie, "Movie"),
        DonateOption("pizza", R.drawable.donate_pizza, "Pizza")
    )

    @JvmField
    val options: List<DonateOption> = listOf(DonateOption(FEATURED, R.drawable.donate_coffee, "Coffee")) + items
}
