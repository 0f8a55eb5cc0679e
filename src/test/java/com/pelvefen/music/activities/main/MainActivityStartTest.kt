package com.pelvefen.music.activities.main

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.fragments.main.main.MainFragment
import com.pelvefen.music.start.MainScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppSettings
import unnamed.homeCategories

/** The launcher intent opens MainActivity on the main fragment, with the home tabs below. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MainActivityStartTest {
    @Test
    fun theLauncherIntentShowsTheMainFragmentWithItsTabs() {
        val app = RuntimeEnvironment.getApplication() as App
        val launch: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.mainFragment, activity.navController.currentDestination!!.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MainFragment)
        val tabs = AppSettings.getInstance(app).homeCategories
        assertTrue(tabs.isNotEmpty())
        // The bar shows the first tabs of the settings, as many as it holds.
        val menu = activity.bottomNavigationView.menu
        val shown = tabs.take(activity.bottomNavigationView.maxItemCount).map { app.getString(it.textId) }
        assertEquals(shown, (0 until menu.size()).map { menu.getItem(it).title.toString() })
    }

    @Test
    fun libraryInTheDrawerGoesBackToTheMainFragment() {
        val activity = MainScreen.launch().get()
        MainScreen.chooseInDrawer(activity, R.id.settings)
        assertTrue(activity.navController.currentDestination!!.id != R.id.mainFragment)

        MainScreen.chooseInDrawer(activity, R.id.library)

        assertEquals(R.id.mainFragment, activity.navController.currentDestination!!.id)
        assertTrue(MainScreen.screen(activity) is MainFragment)
    }
}
