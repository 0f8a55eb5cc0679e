package unnamed

import com.google.android.material.appbar.AppBarLayout
import com.pelvefen.music.widget.OtoAppBarLayout

/** A move of the app bar recolours it, as its height in view changes the blend. */
class OffsetListener : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        (appBarLayout as OtoAppBarLayout).updateBackgroundColor()
    }
}
