package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pelvefen.music.fragments.list.AlbumsOpenMode

/** The album grid's argument (AlbumsDirections): which albums it shows. */
class AlbumsListFragmentArgs(@JvmField val mode: AlbumsOpenMode) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlbumsListFragmentArgs {
            bundle.classLoader = AlbumsListFragmentArgs::class.java.classLoader
            return AlbumsListFragmentArgs(bundle.getParcelable<AlbumsOpenMode>("openMode")!!)
        }
    }
}
