package unnamed

import android.graphics.Color
import com.google.android.material.appbar.AppBarLayout
import com.pelvefen.music.fragments.detail.album.AlbumDetailFragment

/**
 * App-bar offset changes, by kind. Kind 0: the album page's app bar is clear while fully expanded
 * and takes the elevated surface color (AlbumDetailFragment.captured) once scrolled.
 */
class AppBarOffsetListeners(private val fragment: AlbumDetailFragment, private val kind: Int) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when (kind) {
            0 -> appBarLayout.setBackgroundColor(if (verticalOffset == 0) Color.TRANSPARENT else fragment.captured)
        }
    }
}
