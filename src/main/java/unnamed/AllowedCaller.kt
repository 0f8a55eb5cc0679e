package unnamed

/**
 * A media-browser client the allowed-callers XML lists: its package and the SHA-256 digests
 * (lowercase hex, no separators) of the signing certificates it may carry.
 */
class AllowedCaller(
    @JvmField val name: String,
    @JvmField val packageName: String,
    @JvmField val signatures: MutableSet<String>,
)
