package unnamed

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.fragments.main.main.MainFragment
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.TimerState
import com.pelvefen.music.service.MusicService
import com.pelvefen.music.service.SessionHost
import com.pelvefen.music.start.LibraryHost
import com.pelvefen.music.start.MediaStoreHost
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.pelvefen.music.bottomsheet.BottomSheetBehavior
import com.pelvefen.music.fragments.player.mainplayer.controls.PlayerControlsFragment
import com.pelvefen.music.models.NowPlayingTheme
import java.time.Duration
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
import org.robolectric.shadows.util.DataSource

/**
 * From the main screen, with three scanned songs playing in the service: the
 * playing queue (drawer "Playing queue": its drags, swipes and taps), the sleep-timer sheet and the
 * speed sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlayerScreensTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var songs: List<Song>
    private lateinit var service: ServiceController<MusicService>
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "one.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "two.wav"), "Harbour", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "three.wav"), "Last Train", "The Quiet", "Live")
        LibraryHost.attach(app)
        MediaStoreHost.register(app, folder)
        app.musicRepository.refresh(true)
        LibraryHost.awaitScan(app)
        songs = app.musicRepository.songCache.value!!.sortedBy { it.path }
        val known = songs.map { DataSource.toDataSource(app, it.songUri) }.toSet()
        ShadowMediaPlayer.setMediaInfoProvider { if (it in known) ShadowMediaPlayer.MediaInfo(600_000, 0) else null }

        service = Robolectric.buildService(MusicService::class.java).create().startCommand(0, 0)
        idle()
        service.get().openQueue(songs, 0, true, "test")
        idle()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    @After
    fun tearDown() {
        service.destroy()
        LibraryHost.detach()
    }

    private fun idle() {
        repeat(4) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(service.get().musicPlayerHandlerThread.looper).idle()
            shadowOf(service.get().mediaSessionHelper.handlerThread.looper).idle()
        }
    }

    private fun titles(queue: List<com.pelvefen.music.models.QueueSong>) = queue.map { it.song.title }

    /** The drawer's "Playing queue" item, as a tap on it after the drawer opens; gives its list once it shows the queue. */
    private fun openPlayingQueue(): Pair<QueueFragment, RecyclerView> {
        activity.drawerMenuController.onDrawerSlide(0.5f)
        activity.drawerMenuController.itemViews[R.id.playing_queue]!!.root.performClick()
        idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        val queue = main.childFragmentManager.findFragmentById(R.id.main_coordinator) as QueueFragment
        // The screens' copy of the queue follows the service's on a background dispatcher.
        val deadline = System.currentTimeMillis() + 10_000
        while (queue.adapter.itemCount < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        val recycler = queue.requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return queue to recycler
    }

    private fun queueChanges() = shadowOf(app).broadcastIntents.count { it.action == "com.example.music.queuechanged" }

    @Test
    fun thePlayingQueueListsTheServiceQueueAndADragReordersIt() {
        val (queue, recycler) = openPlayingQueue()
        val shown = (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(titles(EqualizerState.getQueue()), shown)
        assertEquals(listOf("Morning Light", "Last Train", "Harbour"), shown)

        // A drag of the first row's handle down to the third place.
        val first = recycler.findViewHolderForAdapterPosition(0)!!
        val third = recycler.findViewHolderForAdapterPosition(2)!!
        val announced = queueChanges()
        queue.adapter.dragCallback.onMove(recycler, first, third)
        idle()
        assertEquals(listOf("Last Train", "Harbour", "Morning Light"), titles(service.get().queueState.queue))
        // The playing song keeps playing at its new place; the service announces the new order and
        // its engine, now at the last song, has no next one.
        assertEquals(2, service.get().queueState.position)
        assertEquals(announced + 1, queueChanges())
        assertEquals(-1, service.get().nextPosition)

        // A swipe takes a row out, and the service announces that too.
        SwipeTouchListener(2).onSwiped(recycler.findViewHolderForAdapterPosition(0)!!, androidx.recyclerview.widget.ItemTouchHelper.START)
        idle()
        assertEquals(listOf("Harbour", "Morning Light"), titles(service.get().queueState.queue))
        assertEquals(announced + 2, queueChanges())
    }

    @Test
    fun aTapOnAQueueRowPlaysThatEntry() {
        val (_, recycler) = openPlayingQueue()
        recycler.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        assertEquals(2, service.get().queueState.position)
        assertEquals("Harbour", service.get().currentSong.title)
    }

    @Test
    fun theMiniPlayerOpensTheNowPlayingScreenWhoseControlsActOnTheService() {
        val sheet = activity.playerSheetFragment!!
        // The mini player's page at the playing song.
        val pager = sheet.miniPlayer.binding.viewPager
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        assertEquals("Morning Light", page.findViewById<TextView>(R.id.title).text)
        assertEquals("Anna Berg", page.findViewById<TextView>(R.id.subtitle).text)

        // A tap on the mini player's cover opens the sheet; the now-playing page fades in.
        sheet.miniPlayer.binding.coverView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        idle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.playerSheet.behavior.state)
        assertTrue(activity.playerViewModel.sheetExpanded.value!!)
        assertTrue(sheet.mainPlayer is DefaultNowPlayingFragment)
        assertEquals(1f, sheet.mainPlayer.requireView().alpha)
        val controls = sheet.mainPlayer.childFragmentManager.findFragmentById(R.id.player_sheet) as PlayerControlsFragment
        assertEquals("Morning Light", controls.binding.songTitle.text.toString())
        assertEquals("Anna Berg", controls.binding.songInfoText.text.toString())
        assertTrue(controls.binding.songTitle.isShown)

        // The buttons go through the service's media session (SessionHost plays the system's part).
        val session = service.get().mediaSessionHelper.session
        assertTrue(service.get().isPlaying)
        controls.playPauseButton.performClick()
        SessionHost.deliver(session.controller, session)
        idle()
        assertFalse(service.get().isPlaying)
        controls.nextButton.performClick()
        SessionHost.deliver(session.controller, session)
        idle()
        assertEquals(1, service.get().queueState.position)

        // The theme setting picks the page.
        AppSettings.getInstance(app).nowPlayingTheme = NowPlayingTheme.GRADIENT
        idle()
        assertTrue(sheet.mainPlayer is GradientNowPlayingFragment)

        // Back collapses the open sheet.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        idle()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.playerSheet.behavior.state)
    }

    @Test
    fun theSleepTimerSheetStartsATimerTheServiceHolds() {
        // The player's sleep-timer button opens the settings sheet while no timer runs.
        assertEquals(TimerState.STOPPED, EqualizerState.timerState())
        SleepTimerSheet().show(activity.supportFragmentManager, "sleep_timer_settings")
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("sleep_timer_settings") as SleepTimerSheet
        val presets = sheet.binding.presetFlex
        val fifteen = (0 until presets.childCount).map { presets.getChildAt(it) as TextView }.first { it.text == "15m" }
        fifteen.performClick()
        assertEquals(15, sheet.binding.dial.value)
        sheet.footerBinding.actionSet.performClick()
        idle()

        assertEquals(TimerState.STARTED, EqualizerState.timerState())
        val left = EqualizerState.remainingTime()
        assert(left in 14 * 60_000L..15 * 60_000L) { "time left $left" }
        assertEquals(15, AppSettings.getInstance(app).sleepTimerMinutes.get())
    }

    @Test
    fun theSpeedSheetStoresTheSpeedTheEngineTakes() {
        SpeedPitchSheet().show(activity.supportFragmentManager, "speed_pitch_sheet")
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("speed_pitch_sheet") as SpeedPitchSheet
        val presets = (sheet.binding as SpeedPitchBinding).presetRow
        val chip = (0 until presets.childCount).map { presets.getChildAt(it) as MaterialButton }
            .first { it.text == SpeedPitchSheet.formatSpeed(1.5f) }
        chip.performClick()
        idle()

        assertEquals(1.5f, AppSettings.getInstance(app).speed)
        assertEquals(1.5f, (service.get().playbackQueue as MusicPlayer).speed)
    }
}
