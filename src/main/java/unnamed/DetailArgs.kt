package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The artist detail screen's arguments: the artist's name (key "artistName"). */
class ArtistArgs(@JvmField val artistId: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("artistName", artistId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArtistArgs {
            bundle.classLoader = ArtistArgs::class.java.classLoader
            val name = bundle.getString("artistName")
                ?: throw IllegalArgumentException("Required argument \"artistName\" is missing and does not have an android:defaultValue")
            return ArtistArgs(name)
        }
    }
}

/** The genre detail screen's arguments: the genre's name (key "genreName"). */
class GenreArgs(@JvmField val genreId: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("genreName", genreId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GenreArgs {
            bundle.classLoader = GenreArgs::class.java.classLoader
            val name = bundle.getString("genreName")
                ?: throw IllegalArgumentException("Required argument \"genreName\" is missing and does not have an android:defaultValue")
            return GenreArgs(name)
        }
    }
}
