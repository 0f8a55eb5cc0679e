package unnamed

/** Two sources, the first feeding the second. */
class ChainedSource(@JvmField val first: Any?, @JvmField val second: Any?)
