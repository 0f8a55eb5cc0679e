package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pelvefen.music.models.Song

/** The title-and-artist dialog's navigation arguments: the song whose lyrics are searched for. */
class SetTitleAndArtistToSearchDialogArgs(val searchInfo: Song) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetTitleAndArtistToSearchDialogArgs {
            bundle.classLoader = SetTitleAndArtistToSearchDialogArgs::class.java.classLoader
            val searchInfo = requireNotNull(bundle.getParcelable<Song>("searchInfo")) { "Required argument \"searchInfo\" is missing and does not have an android:defaultValue" }
            return SetTitleAndArtistToSearchDialogArgs(searchInfo)
        }
    }
}
