package unnamed

/** A separator between the groups of rows of the item menu. */
class ItemBinder
