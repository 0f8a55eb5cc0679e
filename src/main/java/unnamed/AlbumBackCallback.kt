package unnamed

import androidx.activity.OnBackPressedCallback
import com.pelvefen.music.fragments.detail.album.AlbumDetailFragment

/**
 * Back on the album page, by kind. Kind 0: enabled while songs are selected (AlbumDetailObservers
 * kind 0); back then ends the selection instead of leaving.
 */
class AlbumBackCallback(private val fragment: AlbumDetailFragment, private val kind: Int) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> fragment.selectionDelegate.finish()
        }
    }
}
