package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelvefen.music.R
import com.pelvefen.music.fragments.list.MoreAlbumsType

/** To the album grid of a detail page's "more albums" row (R.id.Albums): the albums of that type by artist. */
class MoreAlbumsDirections(@JvmField val type: MoreAlbumsType, @JvmField val artist: String) : NavDirections {
    override val actionId: Int
        get() = R.id.Albums

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("openMode", MoreAlbums(artist, type) as Parcelable) }
}
