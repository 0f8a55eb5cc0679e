package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The artist picker's navigation arguments: the id of the song whose artists it lists. */
class ArtistViewModel(val id: Long) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putLong("id", id) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArtistViewModel {
            bundle.classLoader = ArtistViewModel::class.java.classLoader
            require(bundle.containsKey("id")) { "Required argument \"id\" is missing and does not have an android:defaultValue" }
            return ArtistViewModel(bundle.getLong("id"))
        }
    }
}
