package unnamed

// The roles UiCompatUtils.findThemeColor reads off a pinned tile's adapter.

/** An adapter of pinned tiles that knows the tile selection it currently shows. */
interface TileAdapter {
    fun currentItem(): TileSelection
}

interface TileSelection {
    fun values(): TileValues
}

/** The selected tile's values; key names the tile. */
interface TileValues {
    val key: Any?
}

/** The key of the item a tile shows: its stable id in the adapter. */
val BaseTileHolder.key: Any?
    get() = itemId

object JoinUtils {
    /** The second key when both name the same item, else null. */
    @JvmStatic
    fun joinWith(first: Any?, second: Any?): Any? = if (first == second) second else null
}
