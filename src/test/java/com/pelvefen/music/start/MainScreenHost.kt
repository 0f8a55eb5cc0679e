package com.pelvefen.music.start

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.fragments.main.main.MainFragment
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * MainActivity opened by the launcher intent over a library that App's own scan filled from the
 * audio files of a folder (MediaStore stand-in). The library screens' tests share it.
 */
class MainScreenHost(val app: App, val folder: File) {
    lateinit var activity: MainActivity

    fun scanAndLaunch(): MainActivity {
        LibraryHost.attach(app)
        MediaStoreHost.register(app, folder)
        app.musicRepository.refresh(true)
        LibraryHost.awaitScan(app)
        val launch: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        idle()
        return activity
    }

    /** Runs the main looper until the loads it waits on (off the main thread) have posted. */
    fun idle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen the nav host shows. */
    fun current(): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    fun currentDestination(): Int = activity.navController.currentDestination!!.id

    /** Picks a tab of the bottom bar, as a tap on it does; gives the page MainFragment shows. */
    fun selectTab(itemId: Int): Fragment {
        activity.bottomNavigationView.selectedItemId = itemId
        idle()
        return (current() as MainFragment).childFragmentManager.findFragmentById(R.id.main_pages)!!
    }

    /** Taps the row at position of the list under view, laid out as on screen. */
    fun tapRow(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    fun close() {
        LibraryHost.detach()
    }
}
