package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelvefen.music.R

/** To the album's info (R.id.albumInfo): the album and its album artist. */
class AlbumInfoDirections(@JvmField val albumName: String, @JvmField val artist: String) : NavDirections {
    override val actionId: Int
        get() = R.id.albumInfo

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("albumName", albumName)
            putString("albumArtistName", artist)
        }
}
