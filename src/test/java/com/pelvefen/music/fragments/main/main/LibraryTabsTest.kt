package com.pelvefen.music.fragments.main.main

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.bottomsheet.BottomSheetBehavior
import com.pelvefen.music.database.Database
import com.pelvefen.music.dialogs.playlist.create.CreatePlaylistDialogFragment
import com.pelvefen.music.fragments.list.AlbumsListFragment
import com.pelvefen.music.fragments.list.ArtistsListFragment
import com.pelvefen.music.fragments.list.GenresListFragment
import com.pelvefen.music.fragments.list.PlaylistsListFragment
import com.pelvefen.music.fragments.list.SongsTabFragment
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.Song
import com.pelvefen.music.service.MusicService
import com.pelvefen.music.sort.Sort
import com.pelvefen.music.start.LibraryScreen
import java.io.File
import org.jaudiotagger.tag.FieldKey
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
import unnamed.AppSettings
import unnamed.NavigationItem
import unnamed.QueueFragment
import unnamed.homeCategories

/** The library tabs MainFragment shows, the Queue tab among them, over a scanned library. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LibraryTabsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var folder: File
    private var screen: LibraryScreen? = null
    private var service: ServiceController<MusicService>? = null

    @Before
    fun setUp() {
        folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a/one.wav"), "Morning Light", "Anna Berg", "Seasons", seconds = 3, fields = mapOf(FieldKey.GENRE to "Folk"))
        TaggedAudio.wav(File(folder, "a/two.wav"), "Harbour", "Anna Berg", "Seasons", seconds = 1, fields = mapOf(FieldKey.GENRE to "Folk"))
        TaggedAudio.wav(File(folder, "b/three.wav"), "Last Train", "The Quiet", "Live", seconds = 2, fields = mapOf(FieldKey.GENRE to "Rock"))
    }

    @After
    fun tearDown() {
        service?.destroy()
        screen?.close()
    }

    private fun launch(): LibraryScreen = LibraryScreen(app, folder).also { screen = it }

    /** Picks a tab of the bottom bar, as a tap on it does; gives the page MainFragment shows once it lists something. */
    private inline fun <reified T : Fragment> LibraryScreen.tab(itemId: Int, crossinline items: (T) -> List<*>): T {
        activity.bottomNavigationView.selectedItemId = itemId
        return await { ((currentFragment() as MainFragment).childFragmentManager.findFragmentById(R.id.main_pages) as? T)?.takeIf { items(it).isNotEmpty() } }
    }

    private fun LibraryScreen.destination(): Int = activity.navController.currentDestination!!.id

    private fun LibraryScreen.argument(name: String): Any? = activity.navController.currentBackStackEntry!!.arguments!!.get(name)

    @Test
    fun theSongsTabListsTheSongsInTheChosenOrderAndATapQueuesThemAsTheQueueTabShows() {
        // The order the sort sheet stores for the songs list.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("key_songs_sort_order_0", Sort.DURATION.id).commit()
        AppSettings.getInstance(app).homeCategories = listOf(NavigationItem.SONGS, NavigationItem.QUEUE)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        service = Robolectric.buildService(MusicService::class.java, Intent()).create().startCommand(0, 0)
        val screen = launch()

        val page = screen.tab<SongsTabFragment>(R.id.songs) { it.adapter.items }
        assertEquals(listOf("Harbour", "Last Train", "Morning Light"), page.adapter.items.map { (it as Song).title })

        assertEquals(BottomSheetBehavior.STATE_HIDDEN, screen.activity.sheetController().state)
        screen.click(page.requireView(), "Last Train")
        repeat(3) {
            shadowOf(service!!.get().musicPlayerHandlerThread.looper).idle()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Last Train", service!!.get().currentSong.title)
        // The player sheet, hidden while nothing was queued, peeks with the mini player.
        screen.await { screen.activity.sheetController().state.takeIf { it == BottomSheetBehavior.STATE_COLLAPSED } }

        // The Queue tab, chosen among the tabs, shows the playing queue.
        screen.activity.bottomNavigationView.selectedItemId = R.id.queue
        val queue = screen.await { ((screen.currentFragment() as MainFragment).childFragmentManager.findFragmentById(R.id.main_pages) as? QueueFragment)?.takeIf { it.adapter.items.size == 3 } }
        assertEquals(listOf("Harbour", "Last Train", "Morning Light"), queue.adapter.items.map { it.song.title })
    }

    @Test
    fun theAlbumsTabListsTheAlbumsAndATapOpensTheAlbum() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("key_albums_sort_order_0", Sort.ARTIST_NAME.id).commit()
        val screen = launch()
        val page = screen.tab<AlbumsListFragment>(R.id.albums) { it.adapter.items }
        assertEquals(listOf("Seasons", "Live"), page.adapter.items.map { it.title })

        screen.click(page.requireView(), "Seasons")
        assertEquals(R.id.albumDetail, screen.destination())
        assertEquals("Seasons", screen.argument("albumName"))

        // Back on the main screen, the albums tab and its page are still the ones shown.
        screen.activity.navController.popBackStack()
        screen.idle()
        assertEquals(R.id.albums, screen.activity.bottomNavigationView.selectedItemId)
        assertTrue((screen.currentFragment() as MainFragment).childFragmentManager.findFragmentById(R.id.main_pages) is AlbumsListFragment)
    }

    @Test
    fun theArtistsTabListsTheArtistsAndATapOpensTheArtist() {
        val screen = launch()
        val page = screen.tab<ArtistsListFragment>(R.id.artists) { it.adapter.items }
        assertEquals(listOf("Anna Berg", "The Quiet"), page.adapter.items.map { it.actualName })

        screen.click(page.requireView(), "The Quiet")
        assertEquals(R.id.artistDetail, screen.destination())
        assertEquals("The Quiet", screen.argument("artistName"))
    }

    @Test
    fun thePlaylistsTabListsThePlaylistsUnderItsSpeedDialAndATapOpensOne() {
        val screen = launch()
        val db = Database.getInstance(app).openHelper.writableDatabase
        for (name in listOf("Road Trip", "Evening")) {
            db.execSQL("INSERT INTO `Playlist` (`name`, `is_favorite`, `updated_time`) VALUES (?, 0, '')", arrayOf(name))
        }

        val page = screen.tab<PlaylistsListFragment>(R.id.playlists) { it.adapter.items }
        assertEquals(listOf("Evening", "Road Trip"), page.adapter.items.map { it.name })
        val main = screen.currentFragment() as MainFragment
        assertEquals(listOf(R.id.create_playlist, R.id.import_playlist, R.id.external_playlist), main.speedDial.actionItems.map { it.type })
        // Picking create in the dial opens the create-playlist dialog.
        main.onNavigationItemSelected(main.speedDial.actionItems.first())
        shadowOf(Looper.getMainLooper()).idle()
        (screen.activity.supportFragmentManager.findFragmentByTag("CREATE_PLAYLIST") as CreatePlaylistDialogFragment).dismissNow()

        screen.click(page.requireView(), "Road Trip")
        assertEquals(R.id.playlistDetail, screen.destination())
        assertEquals(page.adapter.items[1].id, screen.argument("playlistId"))
    }

    @Test
    fun theGenresTabListsTheGenresAndATapOpensTheGenre() {
        val screen = launch()
        val page = screen.tab<GenresListFragment>(R.id.genres) { it.adapter.items }
        assertEquals(listOf("Folk", "Rock"), page.adapter.items.map { it.name })
        assertEquals(listOf(2, 1), page.adapter.items.map { it.songs.size })

        screen.click(page.requireView(), "Folk")
        assertEquals(R.id.genreDetail, screen.destination())
        assertEquals("Folk", screen.argument("genreName"))
    }
}
