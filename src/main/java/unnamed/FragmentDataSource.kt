package unnamed

import android.content.Context
import android.content.res.Configuration
import com.pelvefen.music.preference.GridCountType

/**
 * The column counts of the library grids, one per grid and orientation, kept in the settings
 * store. The counts on offer depend on the orientation.
 */
class FragmentDataSource(private val context: Context) {
    private val preferences by lazy { AppSettings.getInstance(context).sharedPreferencesLazy.value }

    val isLandscape: Boolean
        get() = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    private fun counts(): IntArray = if (isLandscape) LANDSCAPE_COUNTS else PORTRAIT_COUNTS

    private fun prefKey(gridKey: String): String = "grid_count_" + gridKey + if (isLandscape) "_land" else ""

    /** The stored count of the grid, or the orientation's default. */
    fun getCount(type: GridCountType): Int = getCount(type.name)

    fun getCount(gridKey: String): Int =
        preferences.getInt(prefKey(gridKey), if (isLandscape) DEFAULT_LANDSCAPE else DEFAULT_PORTRAIT)

    fun setGridCount(gridKey: String, count: Int) {
        preferences.edit().putInt(prefKey(gridKey), count).apply()
    }

    /** Where the grid's stored count stands among the counts on offer; 0 when it is not one. */
    fun indexOf(gridKey: String): Int = counts().indexOf(getCount(gridKey)).coerceAtLeast(0)

    companion object {
        @JvmField
        val PORTRAIT_COUNTS = intArrayOf(1, 2, 3, 4)

        @JvmField
        val LANDSCAPE_COUNTS = intArrayOf(2, 3, 4, 5, 6)

        private const val DEFAULT_PORTRAIT = 2
        private const val DEFAULT_LANDSCAPE = 4
    }
}
