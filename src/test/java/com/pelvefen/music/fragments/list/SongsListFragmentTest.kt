package com.pelvefen.music.fragments.list

import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.Song
import com.pelvefen.music.start.LibraryScreen
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.LastAddedOpenMode
import unnamed.MainNavigator

/** Job 27: a song list by mode (last added), opened through MainActivity's navigator. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SongsListFragmentTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var screen: LibraryScreen

    @After
    fun tearDown() = screen.close()

    @Test
    fun lastAddedListsTheSongsAddedSinceTheCutoffNewestFirst() {
        val folder = tmp.newFolder("Music")
        val now = System.currentTimeMillis()
        // The default cut-off is this month: two songs of today, two of a hundred days ago.
        fun add(name: String, title: String, millisAgo: Long) =
            TaggedAudio.wav(File(folder, name), title, "Anna Berg", "Seasons").setLastModified(now - millisAgo)
        add("old1.wav", "Winter Road", TimeUnit.DAYS.toMillis(100))
        add("new1.wav", "Morning Light", 4_000)
        add("old2.wav", "Autumn Field", TimeUnit.DAYS.toMillis(101))
        add("new2.wav", "Harbour", 0)
        screen = LibraryScreen(RuntimeEnvironment.getApplication() as App, folder)

        MainNavigator.openWithDefaultOptions(screen.activity.navigator, LastAddedOpenMode)
        val shown = screen.await { (screen.currentFragment() as? SongsListFragment)?.adapter?.items?.takeIf { it.isNotEmpty() } }

        assertEquals(R.id.RecentSongs, screen.activity.navController.currentDestination!!.id)
        assertEquals(listOf("Harbour", "Morning Light"), shown.filterIsInstance<Song>().map { it.title })
    }
}
