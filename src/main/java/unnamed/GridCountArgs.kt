package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The grid-count sheet's navigation arguments: which grid (a GridCountType name) it sets. */
class GridCountArgs(val id: String) : NavArgs {
    val gridKey: String
        get() = id

    fun toBundle(): Bundle = Bundle().apply { putString("id", id) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GridCountArgs {
            bundle.classLoader = GridCountArgs::class.java.classLoader
            val id = requireNotNull(bundle.getString("id")) { "Required argument \"id\" is missing and does not have an android:defaultValue" }
            return GridCountArgs(id)
        }
    }
}
