package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The genre picker's navigation arguments: the genre name that may hold several genres. */
class SelectGenreDialogArgs(val genreName: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("genreName", genreName) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectGenreDialogArgs {
            bundle.classLoader = SelectGenreDialogArgs::class.java.classLoader
            val genreName = requireNotNull(bundle.getString("genreName")) { "Required argument \"genreName\" is missing and does not have an android:defaultValue" }
            return SelectGenreDialogArgs(genreName)
        }
    }
}
