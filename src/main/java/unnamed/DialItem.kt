package unnamed

/** One slot the sleep-timer sheet asks its rolling figure for: a digit (shown or held hidden) or the colon. */
sealed class DialItem

class DigitItem(val value: Int, val enabled: Boolean) : DialItem()

class ColonItem : DialItem()
