package com.pelvefen.music.fragments.list

import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.Song
import com.pelvefen.music.start.LibraryScreen
import java.io.File
import java.util.concurrent.TimeUnit
import android.content.Intent
import com.pelvefen.music.insets.AlbumArtHelper
import com.pelvefen.music.service.MusicService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.FavoritesOpenMode
import unnamed.LastAddedOpenMode
import unnamed.MainNavigator

/** A song list by mode (last added, favourites), opened through MainActivity's navigator. */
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

    @Test
    fun theFavouriteActionPutsThePlayingSongInTheFavouritesList() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "one.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "two.wav"), "Harbour", "Anna Berg", "Seasons")
        val app = RuntimeEnvironment.getApplication() as App
        screen = LibraryScreen(app, folder)
        val songs = app.musicRepository.songCache.value!!.sortedBy { it.path }
        val service = Robolectric.buildService(MusicService::class.java, Intent()).create().startCommand(0, 0)
        try {
            service.get().openQueue(songs, 1, false, null)
            // The notification's favourite action, as its button sends it.
            service.withIntent(Intent("com.example.music.togglefavorite")).startCommand(0, 1)
            shadowOf(service.get().musicPlayerHandlerThread.looper).idle()
            screen.await { AlbumArtHelper.isFavorite(app, songs[1]).takeIf { it } }

            MainNavigator.openWithDefaultOptions(screen.activity.navigator, FavoritesOpenMode)
            val shown = screen.await { (screen.currentFragment() as? SongsListFragment)?.adapter?.items?.takeIf { it.isNotEmpty() } }
            assertEquals(listOf("Harbour"), shown.filterIsInstance<Song>().map { it.title })
        } finally {
            service.destroy()
        }
    }
}
