package com.pelvefen.music.dialogs.bottomsheet.menu

import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.DialogFragment
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.insets.AlbumArtHelper
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Artist
import com.pelvefen.music.service.MusicService
import com.pelvefen.music.start.LibraryScreen
import com.pelvefen.music.start.SongFileHost
import java.io.File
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.ArtistRepository
import unnamed.EqualizerState

/**
 * "Play next" in a song's menu puts the song right after the playing one; "Share" hands the
 * song's file to the app the user picks; "Add to queue" in an artist's menu queues the artist's
 * songs. The song, album and artist menus'
 * Favorite, Pin, blacklist and Delete rows do their work.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MediaItemMenuTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private var screen: LibraryScreen? = null

    @After
    fun tearDown() {
        screen?.close()
        SongFileHost.close()
    }

    @Test
    fun playNextPutsTheSongAfterTheCurrentOne() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "b.wav"), "Harbour", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "c.wav"), "Last Train", "The Quiet", "Live")
        val app = RuntimeEnvironment.getApplication() as App
        val screen = LibraryScreen(app, folder).also { screen = it }
        val songs = app.musicRepository.songCache.value!!.sortedBy { it.path }
        val known = songs.map { DataSource.toDataSource(app, it.songUri) }.toSet()
        ShadowMediaPlayer.setMediaInfoProvider { if (it in known) ShadowMediaPlayer.MediaInfo(600_000, 0) else null }
        val service = Robolectric.buildService(MusicService::class.java, Intent()).create().startCommand(0, 0)
        try {
            service.get().openQueue(songs.take(2), 0, false, null)
            screen.idle()

            screen.activity.navigator.showMediaItemMenu(songs[2])
            screen.idle()
            assertEquals(R.id.mediaItemMenuDialog, screen.activity.navController.currentDestination!!.id)
            val menu = screen.currentFragment()!!.childFragmentManager.fragments.filterIsInstance<MediaItemMenuDialog>().firstOrNull()
                ?: screen.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<MediaItemMenuDialog>().single()
            screen.click(menu.requireDialog().window!!.decorView, app.getString(R.string.menu_play_next))

            assertEquals(listOf("Morning Light", "Last Train", "Harbour"), EqualizerState.queueState.queue.map { it.song.title })
            assertEquals(0, EqualizerState.queueState.position)
        } finally {
            service.destroy()
        }
    }

    @Test
    fun addToQueueInAnArtistsMenuQueuesItsSongs() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "b.wav"), "Harbour", "Anna Berg", "Coast")
        TaggedAudio.wav(File(folder, "c.wav"), "Last Train", "The Quiet", "Live")
        val app = RuntimeEnvironment.getApplication() as App
        val activity = LibraryScreen(app, folder).also { screen = it }.activity
        val service = Robolectric.buildService(MusicService::class.java, Intent()).create().startCommand(0, 0)
        try {
            service.get().openQueue(SongFileHost.songs(app).filter { it.title == "Last Train" }, 0, false, null)
            val artist = ArtistRepository.getInstance(app).findByName("Anna Berg").single()
            SongFileHost.pickFromMenu(activity, artist, app.getString(R.string.menu_add_to_queue))

            assertEquals(setOf("Last Train", "Morning Light", "Harbour"), EqualizerState.queueState.queue.map { it.song.title }.toSet())
        } finally {
            service.destroy()
        }
    }

    @Test
    fun shareHandsTheSongFileOnThroughTheFileProvider() {
        // Songs live in the device's shared storage.
        val folder = File(Environment.getExternalStorageDirectory(), "Music")
        val file = TaggedAudio.wav(File(folder, "a.wav"), "Morning Light", "Anna Berg", "Seasons")
        val app = RuntimeEnvironment.getApplication() as App
        val activity = SongFileHost.open(app, folder)
        SongFileHost.pickFromMenu(activity, SongFileHost.songs(app).single(), app.getString(R.string.menu_share))

        val chooser = shadowOf(activity).nextStartedActivity
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals(file.readBytes().toList(), app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.toList())
    }

    @Test
    fun favoritePinBlacklistAndDeleteRowsDoTheirWork() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "live/b.wav"), "Last Train", "The Quiet", "Live")
        val app = RuntimeEnvironment.getApplication() as App
        val activity = LibraryScreen(app, folder).also { screen = it }.activity
        val (song, live) = SongFileHost.songs(app).sortedBy { it.path }
        val album = Album(arrayListOf(song))
        val menu = { item: android.os.Parcelable, row: Int -> SongFileHost.pickFromMenu(activity, item, app.getString(row)) }

        menu(song, R.string.menu_favorite)
        SongFileHost.await { AlbumArtHelper.isFavorite(app, song).takeIf { it } }
        // A pinned item's menu offers to unpin it.
        for (item in listOf(song, album, Artist(arrayListOf(album)))) {
            menu(item, R.string.menu_pin)
            menu(item, R.string.menu_unpin)
        }
        menu(album, R.string.menu_delete)
        (SongFileHost.await { activity.supportFragmentManager.findFragmentByTag("delete_songs") } as DialogFragment).dismiss()
        menu(live, R.string.menu_blacklist)
        SongFileHost.rescan(app)
        SongFileHost.await { SongFileHost.songs(app).map { it.title }.takeIf { it == listOf("Morning Light") } }
    }
}
