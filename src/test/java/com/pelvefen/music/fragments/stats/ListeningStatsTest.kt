package com.pelvefen.music.fragments.stats

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.database.Database
import com.pelvefen.music.fragments.main.main.MainFragment
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.Song
import com.pelvefen.music.service.MusicService
import com.pelvefen.music.start.LibraryHost
import com.pelvefen.music.start.MainScreen
import com.pelvefen.music.start.MediaStoreHost
import com.pelvefen.music.start.SongFileHost
import java.io.File
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import org.robolectric.shadows.util.DataSource
import unnamed.SingletonComponentImpl
import unnamed.StatsHolder

/**
 * Songs played by the music service leave play events in the database, and the drawer's
 * Listening stats screen shows them, its top songs in play-count order; Home's stats card opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ListeningStatsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as App
    private var service: ServiceController<MusicService>? = null

    @After
    fun tearDown() {
        service?.destroy()
        LibraryHost.detach()
        Database.INSTANCE?.close()
        Database.INSTANCE = null
    }

    private fun idle() {
        repeat(4) {
            shadowOf(Looper.getMainLooper()).idle()
            service?.get()?.let { shadowOf(it.musicPlayerHandlerThread.looper).idle() }
        }
    }

    @Test
    fun playedSongsShowOnTheStatsScreenMostPlayedFirst() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "one.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "two.wav"), "Harbour", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "three.wav"), "Last Train", "The Quiet", "Live")
        // The database App's component handed on; one an earlier test's App left open may hold its rows.
        val database = (app.generatedComponent() as SingletonComponentImpl).database.get()
        Executors.newSingleThreadExecutor().let { io -> io.submit { database.clearAllTables() }.get(); io.shutdown() }
        LibraryHost.attach(app)
        MediaStoreHost.register(app, folder)
        app.musicRepository.refresh(true)
        LibraryHost.awaitScan(app)
        val songs: List<Song> = app.musicRepository.songCache.value!!.sortedBy { it.path }
        val known = songs.map { DataSource.toDataSource(app, it.songUri) }.toSet()
        ShadowMediaPlayer.setMediaInfoProvider { if (it in known) ShadowMediaPlayer.MediaInfo(600_000, 0) else null }

        // Harbour, Morning Light, Harbour again, then Last Train: each change of song ends the
        // previous one's play.
        service = Robolectric.buildService(MusicService::class.java, Intent()).create().startCommand(0, 0)
        idle()
        val player = service!!.get()
        val at = { title: String -> songs.indexOfFirst { it.title == title } }
        player.openQueue(songs, at("Harbour"), true, "test")
        idle()
        player.openQueue(songs, at("Morning Light"), true, "test")
        idle()
        player.openQueue(songs, at("Harbour"), true, "test")
        idle()
        player.openQueue(songs, at("Last Train"), true, "test")
        idle()

        val activity = MainScreen.launch().get()
        MainScreen.chooseInDrawer(activity, R.id.listeningStats)
        assertEquals(R.id.listeningStats, activity.navController.currentDestination!!.id)
        val screen = MainScreen.screen(activity) as ListeningStatsFragment
        // The events are written off the main thread; the screen shows them once they are stored.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && (screen.lastStats?.plays ?: 0) < 3) {
            (screen.viewModel.value as ListeningStatsViewModel).range.value =
                if (screen.lastStats?.range == unnamed.StatsRange.MONTH) unnamed.StatsRange.ALL else unnamed.StatsRange.MONTH
            MainScreen.idle()
            Thread.sleep(50)
        }

        val stats = screen.lastStats!!
        assertEquals(3, stats.plays)
        assertEquals(listOf("Harbour" to 2, "Morning Light" to 1), stats.topSongs.map { it.song.title to it.plays })

        // The screen's list lays out its rows.
        val list = (screen.binding as unnamed.StatsBinding).recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        assertTrue(list.childCount > 0)

        // Back on Home, its Listening stats card opens the same screen.
        activity.navController.popBackStack()
        val card = SongFileHost.await {
            val list = (MainScreen.screen(activity) as MainFragment).childFragmentManager.findFragmentById(R.id.main_pages)?.view as? RecyclerView
            list?.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            list?.layout(list.left, list.top, list.right, list.top + list.measuredHeight)
            list?.let { (0 until it.childCount).map { i -> it.getChildViewHolder(it.getChildAt(i)) }.filterIsInstance<StatsHolder>().firstOrNull() }
        }
        card.itemView.performClick()
        MainScreen.idle()
        assertEquals(R.id.listeningStats, activity.navController.currentDestination!!.id)
    }
}
