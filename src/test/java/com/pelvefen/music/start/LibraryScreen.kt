package com.pelvefen.music.start

import android.os.Looper
import com.pelvefen.music.App
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.database.Database
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The program's start over a folder of audio files: App's WorkManager, the MediaStore stand-in over
 * the folder, App's library scan, then the launcher activity. close() undoes what outlives a test
 * (WorkManager's and the database's static instances).
 */
class LibraryScreen(val app: App, folder: File) : AutoCloseable {
    val activity: MainActivity

    init {
        LibraryHost.attach(app)
        MediaStoreHost.register(app, folder)
        app.musicRepository.refresh(true)
        LibraryHost.awaitScan(app)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until check holds (Room and the view models answer off the main thread). */
    fun <T> await(timeoutMillis: Long = 10_000, check: () -> T?): T {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle()
            check()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("not reached in $timeoutMillis ms")
            Thread.sleep(20)
        }
    }

    /** The fragment the navigation host shows now. */
    fun currentFragment() =
        activity.supportFragmentManager.findFragmentById(com.pelvefen.music.R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment

    override fun close() {
        LibraryHost.detach()
        Database.INSTANCE?.close()
        Database.INSTANCE = null
    }
}
