package unnamed

/** How a purchase flow ended. */
enum class BillingStatus {
    SUCCESS,
    USER_CANCELED,
    ERROR
}
