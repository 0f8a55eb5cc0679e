package com.pelvefen.music.service

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.Process
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.PlaybackEngine
import com.pelvefen.music.models.Song
import com.pelvefen.music.start.LibraryHost
import com.pelvefen.music.start.MediaStoreHost
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import unnamed.AppSettings
import unnamed.EqualizerState
import unnamed.FfmpegEngine
import unnamed.MusicPlayer

/**
 * On the service side: the music service as the program starts it, over
 * songs of the library scan, playing through the system engine on Robolectric's MediaPlayer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MusicServiceTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var songs: List<Song>
    private var controller: ServiceController<MusicService>? = null
    private val metaChanges = ArrayList<Intent>()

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
        // The platform player knows the scanned songs, ten minutes each; other sources fail.
        val known = songs.map { DataSource.toDataSource(app, it.songUri) }.toSet()
        ShadowMediaPlayer.setMediaInfoProvider { if (it in known) ShadowMediaPlayer.MediaInfo(600_000, 0) else null }
        ContextCompat.registerReceiver(
            app,
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    metaChanges.add(intent)
                }
            },
            IntentFilter("com.example.music.metachanged"),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    @After
    fun tearDown() {
        controller?.destroy()
        LibraryHost.detach()
    }

    /** Starts the service as startService does: created, then given its start command. */
    private fun start(): MusicService {
        val started = Robolectric.buildService(MusicService::class.java, Intent()).create().startCommand(0, 0)
        controller = started
        idle()
        return started.get()
    }

    private fun service(): MusicService = controller!!.get()

    /** Runs the main, player and media-session threads until they are idle. */
    private fun idle() {
        repeat(4) {
            shadowOf(Looper.getMainLooper()).idle()
            controller?.get()?.let {
                shadowOf(it.musicPlayerHandlerThread.looper).idle()
                shadowOf(it.mediaSessionHelper.handlerThread.looper).idle()
            }
        }
    }

    private fun command(action: String) {
        controller!!.withIntent(Intent(action)).startCommand(0, 1)
        idle()
    }

    private fun player(): ShadowMediaPlayer = shadowOf((service().playbackQueue as MusicPlayer).currentPlayer)

    private fun playQueue() {
        service().openQueue(songs, 0, true, "test")
        idle()
    }

    @Test
    fun aQueueOfThreePlaysItsFirstSongThenSkipsAndPauses() {
        start()
        playQueue()
        assertEquals(songs[0], service().currentSong)
        assertEquals(ShadowMediaPlayer.State.STARTED, player().state)
        assertEquals(DataSource.toDataSource(app, songs[0].songUri), player().dataSource)
        assertEquals(songs[0].id, metaChanges.last().getLongExtra("id", -1))

        command("com.example.music.skip")
        assertEquals(songs[1], service().currentSong)
        assertEquals(ShadowMediaPlayer.State.STARTED, player().state)
        assertEquals(songs[1].title, metaChanges.last().getStringExtra("track"))

        command("com.example.music.togglepause")
        assertEquals(ShadowMediaPlayer.State.PAUSED, player().state)
        assertFalse(service().isPlayingNow)
    }

    @Test
    fun aMediaControllerOnTheSessionTokenPausesAndPlays() {
        start()
        playQueue()
        val mediaController = MediaControllerCompat(app, service().sessionToken!!)

        mediaController.transportControls.pause()
        SessionHost.deliver(mediaController, service().mediaSessionHelper.session)
        idle()
        assertEquals(ShadowMediaPlayer.State.PAUSED, player().state)

        mediaController.transportControls.play()
        SessionHost.deliver(mediaController, service().mediaSessionHelper.session)
        idle()
        assertEquals(ShadowMediaPlayer.State.STARTED, player().state)
        assertTrue(service().isPlayingNow)
    }

    @Test
    fun theMediaButtonTogglesPlayback() {
        start()
        playQueue()
        val press = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        MediaButtonIntentReceiver().onReceive(app, Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, press))

        // The receiver starts the service with its command, which the system delivers.
        val started =
            generateSequence { shadowOf(app).nextStartedService }
                .first { it.component?.className == MusicService::class.java.name }
        assertEquals("com.example.music.togglepause", started.action)
        controller!!.withIntent(started).startCommand(0, 2)
        idle()
        assertEquals(ShadowMediaPlayer.State.PAUSED, player().state)
    }

    @Test
    fun aKnownBrowserGetsTheRootItemsAndAnUnknownCallerNothing() {
        start()
        val component = ComponentName(app, MusicService::class.java)
        val bind = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(component)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, service().onBind(bind))
        val browser = MediaBrowserCompat(app, component, MediaBrowserCompat.ConnectionCallback(), null)
        browser.connect()
        idle()
        assertEquals("media:/root/", browser.root)
        val children = HashMap<String, List<MediaBrowserCompat.MediaItem>>()
        val callback =
            object : MediaBrowserCompat.SubscriptionCallback() {
                override fun onChildrenLoaded(parentId: String, items: List<MediaBrowserCompat.MediaItem>) {
                    children[parentId] = items
                }
            }
        browser.subscribe(browser.root, callback)
        idle()
        assertEquals(
            listOf(
                "media:/albums/", "media:/artists/", "media:/album_artists/", "media:/genres/",
                "media:/playlists/", "media:/favorites", "media:/shuffle",
            ),
            children["media:/root/"]!!.map { it.mediaId },
        )

        val unknown = service().onGetRoot("com.example.unknown", Process.myUid() + 1, null)
        assertEquals("EMPTY_ROOT", unknown.rootId)
        browser.subscribe(unknown.rootId, callback)
        idle()
        assertEquals(emptyList<MediaBrowserCompat.MediaItem>(), children["EMPTY_ROOT"])
        browser.disconnect()
    }

    @Test
    fun aOneMinuteSleepTimerPausesWhenTheClockPassesIt() {
        start()
        playQueue()
        EqualizerState.startSleepTimer(1, false, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        idle()
        assertEquals(ShadowMediaPlayer.State.STARTED, player().state)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        idle()
        assertEquals(ShadowMediaPlayer.State.PAUSED, player().state)
    }

    @Test
    fun storedSpeedAndLockedPitchReachTheEngine() {
        start()
        playQueue()
        val settings = AppSettings.getInstance(app)
        settings.lockPitchToSpeed = true
        settings.speed = 2.0f
        idle()
        val engine = service().playbackQueue as MusicPlayer
        assertEquals(2.0f, engine.speed)
        // Locked to speed 2.0 the pitch rises an octave.
        assertEquals(12.0f, engine.pitchSemitones, 0.001f)
    }

    @Test
    fun playWithAnEmptyQueueDoesNothing() {
        start()
        command("com.example.music.play")
        assertFalse(service().isPlayingNow)
        assertEquals(-1L, service().currentSong.id)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theFfmpegChoiceIsKeptAndItsSongsCannotPlayHere() {
        AppSettings.getInstance(app).playbackEngine = PlaybackEngine.FFMPEG
        start()
        assertTrue(service().playbackQueue is FfmpegEngine)
        playQueue()
        assertFalse(service().isEngineActive)
        assertEquals(app.getString(R.string.cannot_play_song), ShadowToast.getTextOfLatestToast())
    }
}
