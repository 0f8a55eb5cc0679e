package com.pelvefen.music.start

import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkManager
import com.pelvefen.music.App
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.database.Database
import com.pelvefen.music.dialogs.bottomsheet.menu.MediaItemMenuDialog
import com.pelvefen.music.models.Song
import java.io.File
import java.util.concurrent.Executors
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.FolderMediaStore
import unnamed.SongSourceHost

/**
 * A scanned library on screen, for the jobs reached through a song's item menu: the MediaStore
 * stand-in over a folder, App's scan through its own WorkManager, then MainActivity.
 */
object SongFileHost {
    /** The MediaStore stand-in of the last open. */
    lateinit var store: FolderMediaStore

    fun open(app: App, folder: File): MainActivity {
        forgetFileRoots()
        store = MediaStoreHost.register(app, folder)
        LibraryHost.attach(app)
        rescan(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /**
     * Undoes open: App's WorkManager, and Glide, whose modules keep this test's App (the next test's
     * Glide starts again with its own), and the file provider's roots.
     */
    fun close() {
        LibraryHost.detach()
        Glide.tearDown()
        forgetFileRoots()
    }

    /**
     * FileProvider keeps the roots it first read (this test's storage folders) in a static cache,
     * which outlives the test; the next test has folders of its own.
     */
    private fun forgetFileRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** Tells App of a MediaStore change, as the provider would, and waits for the scan it asks for. */
    fun rescan(app: App) {
        app.contentResolver.notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null)
        awaitScans(app)
    }

    fun awaitScans(app: App, timeoutMillis: Long = 60_000) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(SongSourceHost.SCAN_WORK).get()
            if (infos.isNotEmpty() && infos.all { it.state.isFinished }) return
            Thread.sleep(20)
        }
        throw AssertionError("the library scan did not finish in $timeoutMillis ms")
    }

    /** The library's songs (Room answers off the main thread only). */
    fun songs(app: App): List<Song> {
        val io = Executors.newSingleThreadExecutor()
        try {
            return io.submit<List<Song>> { Database.getInstance(app).songDao().getAll() }.get()
        } finally {
            io.shutdown()
        }
    }

    /** Runs the main looper until check holds, letting background work go on meanwhile. */
    fun <T> await(timeoutMillis: Long = 10_000, check: () -> T?): T {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle()
            check()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("condition not met in $timeoutMillis ms")
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the item's menu as a row's overflow does and taps the row titled label. */
    fun pickFromMenu(activity: MainActivity, item: Parcelable, label: String) {
        activity.navigator.showMediaItemMenu(item)
        val menu = await { navFragments(activity).filterIsInstance<MediaItemMenuDialog>().firstOrNull()?.takeIf { it.view != null } }
        val list = menu.binding.list
        // The sheet shows the first rows; the others come into view as the list scrolls.
        val row = await {
            findText(list, label) ?: run {
                list.scrollBy(0, list.height.coerceAtLeast(100))
                null
            }
        }
        (row.parent as View).performClick()
        idle()
    }

    /** The fragment the nav host shows now. */
    fun current(activity: MainActivity): Fragment? {
        val host = activity.supportFragmentManager.findFragmentById(com.pelvefen.music.R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.lastOrNull()
    }

    private fun navFragments(activity: MainActivity): List<Fragment> {
        val host = activity.supportFragmentManager.findFragmentById(com.pelvefen.music.R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.fragments
    }

    fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
