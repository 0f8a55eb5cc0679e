package unnamed

/** What the donate sheet's view model asks the sheet to do. */
sealed class DonateEvent {
    /** The rating page was opened: thank the user and close. */
    object RateComplete : DonateEvent()

    /** Start the store's purchase flow for the product (it needs the sheet's activity). */
    data class Buy(val productId: String) : DonateEvent()
}
