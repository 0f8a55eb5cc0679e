package unnamed

/**
 * A cast device as the device list shows it: the route's id, its name and description, and its
 * kind, which picks the row's icon.
 */
class CastDeviceEntry(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val description: String?,
    @JvmField val type: Type,
) {
    enum class Type {
        TV,
        GROUP,
        SPEAKER,
        HUB,
    }
}
