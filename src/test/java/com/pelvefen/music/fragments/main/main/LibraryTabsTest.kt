package com.pelvefen.music.fragments.main.main

import android.os.Looper
import androidx.preference.PreferenceManager
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.fragments.list.AlbumsListFragment
import com.pelvefen.music.fragments.list.ArtistsListFragment
import com.pelvefen.music.fragments.list.PlaylistsListFragment
import com.pelvefen.music.database.Database
import com.pelvefen.music.fragments.list.SongsTabFragment
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.Song
import com.pelvefen.music.service.MusicService
import com.pelvefen.music.sort.Sort
import com.pelvefen.music.start.MainScreenHost
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import android.content.Intent

/** Jobs 19, 20, 21 and 22: the library tabs MainFragment shows, over a scanned library. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LibraryTabsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var screen: MainScreenHost
    private var service: ServiceController<MusicService>? = null

    @Before
    fun setUp() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a/one.wav"), "Morning Light", "Anna Berg", "Seasons", seconds = 3)
        TaggedAudio.wav(File(folder, "a/two.wav"), "Harbour", "Anna Berg", "Seasons", seconds = 1)
        TaggedAudio.wav(File(folder, "b/three.wav"), "Last Train", "The Quiet", "Live", seconds = 2)
        screen = MainScreenHost(app, folder)
    }

    @After
    fun tearDown() {
        service?.destroy()
        screen.close()
    }

    @Test
    fun theSongsTabListsTheSongsInTheChosenOrderAndATapQueuesThem() {
        // The order the sort sheet stores for the songs list.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("key_songs_sort_order_0", Sort.DURATION.id).commit()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        service = Robolectric.buildService(MusicService::class.java, Intent()).create().startCommand(0, 0)
        screen.scanAndLaunch()

        val page = screen.selectTab(R.id.songs) as SongsTabFragment
        assertEquals(listOf("Harbour", "Last Train", "Morning Light"), page.adapter.items.map { (it as Song).title })

        screen.tapRow(page.binding.recyclerView, 1)
        repeat(3) {
            shadowOf(service!!.get().musicPlayerHandlerThread.looper).idle()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Last Train", service!!.get().currentSong.title)
    }

    @Test
    fun theAlbumsTabListsTheAlbumsAndATapOpensTheAlbum() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("key_albums_sort_order_0", Sort.ARTIST_NAME.id).commit()
        screen.scanAndLaunch()
        val page = screen.selectTab(R.id.albums) as AlbumsListFragment
        assertEquals(listOf("Seasons", "Live"), page.adapter.items.map { it.title })

        screen.tapRow(page.binding.recyclerView, 0)
        assertEquals(R.id.albumDetail, screen.currentDestination())
        assertEquals("Seasons", screen.activity.navController.currentBackStackEntry!!.arguments!!.getString("albumName"))

        // Back on the main screen, the albums tab and its page are still the ones shown.
        screen.activity.navController.popBackStack()
        screen.idle()
        assertEquals(R.id.albums, screen.activity.bottomNavigationView.selectedItemId)
        assertTrue((screen.current() as MainFragment).childFragmentManager.findFragmentById(R.id.main_pages) is AlbumsListFragment)
    }

    @Test
    fun theArtistsTabListsTheArtistsAndATapOpensTheArtist() {
        screen.scanAndLaunch()
        val page = screen.selectTab(R.id.artists) as ArtistsListFragment
        assertEquals(listOf("Anna Berg", "The Quiet"), page.adapter.items.map { it.actualName })

        screen.tapRow(page.binding.recyclerView, 1)
        assertEquals(R.id.artistDetail, screen.currentDestination())
        assertEquals("The Quiet", screen.activity.navController.currentBackStackEntry!!.arguments!!.getString("artistName"))
    }

    @Test
    fun thePlaylistsTabListsThePlaylistsUnderItsSpeedDialAndATapOpensOne() {
        screen.scanAndLaunch()
        val db = Database.getInstance(app).openHelper.writableDatabase
        for (name in listOf("Road Trip", "Evening")) {
            db.execSQL("INSERT INTO `Playlist` (`name`, `is_favorite`, `updated_time`) VALUES (?, 0, '')", arrayOf(name))
        }

        val page = screen.selectTab(R.id.playlists) as PlaylistsListFragment
        assertEquals(listOf("Evening", "Road Trip"), page.adapter.items.map { it.name })
        val main = screen.current() as MainFragment
        assertEquals(listOf(R.id.create_playlist, R.id.import_playlist, R.id.external_playlist), main.speedDial.actionItems.map { it.type })

        screen.tapRow(page.binding.recyclerView, 1)
        assertEquals(R.id.playlistDetail, screen.currentDestination())
        assertEquals(page.adapter.items[1].id, screen.activity.navController.currentBackStackEntry!!.arguments!!.getInt("playlistId"))
    }
}
