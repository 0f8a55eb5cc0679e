package unnamed

/** The AutoEq picker's header: how many headphones are listed, and whether a filter narrows them. */
class HeaderState(@JvmField val filtered: Boolean, @JvmField val count: Int)
