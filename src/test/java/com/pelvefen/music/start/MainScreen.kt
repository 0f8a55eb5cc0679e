package com.pelvefen.music.start

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The main screen as the launcher starts it, and the screens its drawer opens. */
object MainScreen {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    /** Opens the drawer (its items inflate on the first slide) and taps the item. */
    fun chooseInDrawer(activity: MainActivity, itemId: Int) {
        activity.drawerMenuController.onDrawerSlide(1f)
        activity.drawerMenuController.itemViews[itemId]!!.root.performClick()
        idle()
    }

    private fun host(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The screen the navigation shows. */
    fun screen(activity: MainActivity): Fragment = host(activity).childFragmentManager.primaryNavigationFragment!!

    /** The navigation's fragment of the given class (a dialog destination shows beside the screen). */
    fun <T : Fragment> shown(activity: MainActivity, type: Class<T>): T =
        type.cast(host(activity).childFragmentManager.fragments.last { type.isInstance(it) })
}
