package unnamed

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Drawer listener that hands on only the slide offset: 0 closed, 1 fully open.
 */
abstract class BaseDrawerController : DrawerLayout.DrawerListener {
    abstract fun onDrawerSlide(slideOffset: Float)

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        onDrawerSlide(slideOffset)
    }

    override fun onDrawerOpened(drawerView: View) {
        onDrawerSlide(1f)
    }

    override fun onDrawerClosed(drawerView: View) {
    }

    override fun onDrawerStateChanged(newState: Int) {
    }
}
