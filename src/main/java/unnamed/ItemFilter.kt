package unnamed

/**
 * Multi-role by kind; kind 27 is what the search screen hands its adapter along with itself
 * (SearchFragment), which the adapter keeps.
 */
class ItemFilter(@JvmField val kind: Int, @JvmField val target: Any)
