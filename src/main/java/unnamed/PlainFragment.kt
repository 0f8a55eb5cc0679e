package unnamed

/** The settings page that HiltPlainFragment injects (it injects nothing into it). */
abstract class PlainFragment : HiltPlainFragment()
