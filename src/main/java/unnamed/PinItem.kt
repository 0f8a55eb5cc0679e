package unnamed

/**
 * An action row of the item menu: the action's id, its title and icon. The pin row's pinned is
 * null until its state has been read; then it picks the row's title.
 */
class PinItem(@JvmField val id: Int, @JvmField val titleRes: Int, @JvmField val iconRes: Int) {
    @JvmField
    var pinned: Boolean? = null
}
