package unnamed

/**
 * A permission the main screen asks for; a denied required one leaves the library unreadable.
 */
class PermissionRule(@JvmField val permission: String, @JvmField val required: Boolean)
