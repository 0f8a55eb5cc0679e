package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The album page's arguments (MainNavigator.goToAlbumDetailByName): the album and its album artist. */
class AlbumDetailFragmentArgs(@JvmField val albumName: String, @JvmField val artist: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlbumDetailFragmentArgs {
            bundle.classLoader = AlbumDetailFragmentArgs::class.java.classLoader
            val albumName = bundle.getString("albumName")
                ?: throw IllegalArgumentException("Argument \"albumName\" is marked as non-null but was passed a null value.")
            val artist = bundle.getString("albumArtistName")
                ?: throw IllegalArgumentException("Argument \"albumArtistName\" is marked as non-null but was passed a null value.")
            return AlbumDetailFragmentArgs(albumName, artist)
        }
    }
}
