package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The playlist page's arguments (MainNavigator.goToPlaylistDetail): the playlist and whether it is the favorites. */
class PlaylistDetailFragmentArgs(@JvmField val playlistId: Int, @JvmField val isFavorite: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlaylistDetailFragmentArgs {
            bundle.classLoader = PlaylistDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("playlistId")) {
                throw IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("isFavorite")) {
                throw IllegalArgumentException("Required argument \"isFavorite\" is missing and does not have an android:defaultValue")
            }
            return PlaylistDetailFragmentArgs(bundle.getInt("playlistId"), bundle.getBoolean("isFavorite"))
        }
    }
}
