package com.pelvefen.music.fragments.equalizer

import android.content.Intent
import android.media.audiofx.AudioEffect
import android.media.audiofx.Equalizer
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.PlaybackEngine
import com.pelvefen.music.models.Song
import com.pelvefen.music.service.MusicService
import com.pelvefen.music.start.LibraryHost
import com.pelvefen.music.start.MediaStoreHost
import java.io.File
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
import org.robolectric.shadows.ShadowAudioEffect
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.AppSettings
import unnamed.AutoEqEntryViewHolder
import unnamed.AutoEqPickerSheet
import unnamed.EqualizerHandler
import unnamed.FfmpegEngine
import unnamed.HeadphoneRow
import unnamed.MusicPlayer
import unnamed.NoticeRow

/**
 * The equalizer screen opened from the drawer of MainActivity, with the music
 * service playing songs of the library scan.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EqualizerFragmentTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as App
    private val settings = AppSettings.getInstance(app)
    private lateinit var songs: List<Song>
    private var service: ServiceController<MusicService>? = null

    @Before
    fun setUp() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "one.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "two.wav"), "Harbour", "Anna Berg", "Seasons")
        LibraryHost.attach(app)
        MediaStoreHost.register(app, folder)
        app.musicRepository.refresh(true)
        LibraryHost.awaitScan(app)
        songs = app.musicRepository.songCache.value!!.sortedBy { it.path }
        val known = songs.map { DataSource.toDataSource(app, it.songUri) }.toSet()
        ShadowMediaPlayer.setMediaInfoProvider { if (it in known) ShadowMediaPlayer.MediaInfo(600_000, 0) else null }
        settings.eqEnabled = true
    }

    @After
    fun tearDown() {
        service?.destroy()
        LibraryHost.detach()
    }

    /** Starts the music service as startService does and plays the songs from the first. */
    private fun play(): MusicService {
        val started = Robolectric.buildService(MusicService::class.java, Intent()).create().startCommand(0, 0)
        service = started
        val music = started.get()
        // The platform gives each player an audio session.
        (music.playbackQueue as? MusicPlayer)?.currentPlayer?.audioSessionId = 7
        music.openQueue(songs, 0, true, "test")
        idle()
        return music
    }

    private fun idle() {
        repeat(4) {
            shadowOf(Looper.getMainLooper()).idle()
            service?.get()?.let {
                shadowOf(it.musicPlayerHandlerThread.looper).idle()
                shadowOf(it.mediaSessionHelper.handlerThread.looper).idle()
            }
        }
    }

    /** Opens the drawer of MainActivity and picks its Equalizer item. */
    private fun openEqualizer(): EqualizerFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.drawerMenuController.onDrawerSlide(1f)
        activity.drawerMenuController.itemViews[R.id.equalizer]!!.root.performClick()
        idle()
        assertEquals(R.id.equalizer, activity.navController.currentDestination!!.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as EqualizerFragment
    }

    private fun touch(view: View, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.width / 2f, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.width / 2f, y, 0))
    }

    @Test
    fun bandsAndPresetsReachTheServicesEqualizerAndTurningItOffHandsTheSessionOn() {
        // The system engine's equalizer is the device's audio effect.
        ShadowAudioEffect.addEffect(
            AudioEffect.Descriptor(
                AudioEffect.EFFECT_TYPE_EQUALIZER.toString(), "ce772f20-847d-11df-bb17-0002a5d5c51b",
                AudioEffect.EFFECT_AUXILIARY, "Equalizer", "The platform",
            ),
        )
        play()
        val handler = EqualizerHandler.getInstance(app)
        val equalizer = handler.sessions[7]!!
        // The device's equalizer reports a band range of ±15 dB (Robolectric's reports none).
        AudioEffect::class.java.getMethod("setParameter", IntArray::class.java, ShortArray::class.java)
            .invoke(equalizer, intArrayOf(Equalizer.PARAM_LEVEL_RANGE), shortArrayOf(-1500, 1500))
        val fragment = openEqualizer()
        val bands = fragment.binding.includedEqualizer.equalizerView
        val chips = fragment.binding.presetChipGroup

        // Pushing the first band to its top stores +12 dB as the custom levels.
        val first = bands.bandViews[0]
        touch(first, first.paddingTop.toFloat())
        idle()
        assertEquals(chips.childCount - 1, chips.checkedChipId)
        assertEquals(handler.state.presets().size, handler.state.currentPreset)
        assertEquals(12, handler.bandLevels(handler.state.currentPreset)[0])
        assertEquals(1200, equalizer.getBandLevel(0).toInt())

        // A preset chip sets every band.
        chips.getChildAt(1).performClick()
        idle()
        val bass = handler.state.presets()[1].bands().map { it.toInt() }
        assertEquals(bass, bands.currentBandValues)
        assertEquals(bass[0] * 100, equalizer.getBandLevel(0).toInt())

        // Off: the app's equalizer leaves the session, which goes to the system's effects.
        fragment.binding.autoEqCardBinding.autoEqCardSwitch.performClick()
        idle()
        assertFalse(settings.eqEnabled)
        assertTrue(handler.sessions.isEmpty())
        val open = shadowOf(app).broadcastIntents.last { it.action == AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION }
        assertEquals(7, open.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -1))
    }

    private fun writeCatalog(text: String) {
        val dir = File(app.filesDir, "autoeq_cache").apply { mkdirs() }
        File(dir, "catalog.json").writeText(text)
    }

    private fun entry(label: String, form: String, gain: Double) =
        """{"label":"$label","source":"oratory1990","form":"$form","rig":"GRAS","preampDb":-${gain + 1},""" +
            """"filters":[{"kind":"LOW_SHELF","freqHz":105.0,"gainDb":$gain,"q":0.7}]}"""

    /** The picker sheet the AutoEq card's button opens, with its list laid out. */
    private fun openPicker(fragment: EqualizerFragment): AutoEqPickerSheet {
        fragment.binding.autoEqBinding.chooseButton.performClick()
        idle()
        return fragment.childFragmentManager.fragments.filterIsInstance<AutoEqPickerSheet>().single()
    }

    private fun rows(sheet: AutoEqPickerSheet) = sheet.pickerAdapter.currentList

    /** Idles until check holds: the sheet's rows are filtered off the main thread and diffed before they show. */
    private fun <T> await(check: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            check()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("the sheet's rows did not come in 10 s")
            Thread.sleep(20)
        }
    }

    @Test
    fun aHeadphoneFromTheCachedCatalogIsSearchedChosenAppliedAndDrawn() {
        writeCatalog(
            """{"version":1,"profiles":[${entry("Sennheiser HD 600", "over-ear", 4.0)},""" +
                "${entry("Sennheiser IE 300", "in-ear", 3.0)},${entry("Koss KSC75", "earbud", 2.0)}]}",
        )
        settings.autoEqEnabled = true
        settings.playbackEngine = PlaybackEngine.FFMPEG
        val music = play()
        val fragment = openEqualizer()
        val sheet = openPicker(fragment)
        // The catalog's rows are diffed off the main thread before the list holds them.
        assertEquals(
            listOf("Sennheiser HD 600", "Sennheiser IE 300", "Koss KSC75"),
            await { rows(sheet).filterIsInstance<HeadphoneRow>().takeIf { it.isNotEmpty() } }.map { it.entry.label },
        )

        sheet.binding!!.searchInput.setText("IE 3")
        val found = await { rows(sheet).filterIsInstance<HeadphoneRow>().takeIf { it.size != 3 } }
        assertEquals(listOf("Sennheiser IE 300"), found.map { it.entry.label })

        // The row as the list shows it, tapped.
        val adapter = sheet.pickerAdapter
        val position = rows(sheet).indexOf(found.single())
        val row = adapter.createViewHolder(sheet.binding!!.recycler, adapter.getItemViewType(position))
        adapter.bindViewHolder(row, position)
        row.itemView.performClick()
        idle()
        sheet.footerBinding!!.applyButton.performClick()
        idle()

        // The service's engine applies the profile, and the screen names and draws it.
        val applied = (music.playbackQueue as FfmpegEngine).profile!!
        assertEquals("Sennheiser IE 300", applied.label)
        assertEquals(listOf(3.0), applied.filters.map { it.gainDb })
        val card = fragment.binding.autoEqBinding
        assertEquals("IE 300", card.headphoneName.text.toString())
        assertEquals(View.VISIBLE, card.autoEqCurve.visibility)
    }

    @Test
    fun theBundledCatalogIsListedAndARowTappedAfterThePickCardShowsIsApplied() {
        settings.autoEqEnabled = true
        settings.playbackEngine = PlaybackEngine.FFMPEG
        val music = play()
        val fragment = openEqualizer()
        val sheet = openPicker(fragment)
        val list = sheet.binding!!.recycler
        val shown = await { rows(sheet).filterIsInstance<HeadphoneRow>().takeIf { it.isNotEmpty() } }
        assertTrue(shown.any { it.entry.label == "Moondrop Aria" })
        // Each tap on a row as the list lays it out; the first pick puts its card above the rows.
        for (label in listOf(shown[0].entry.label, shown[1].entry.label)) {
            val row = await {
                val position = rows(sheet).indexOfFirst { it is HeadphoneRow && it.entry.label == label }
                list.scrollToPosition(position)
                (list.findViewHolderForAdapterPosition(position) as? AutoEqEntryViewHolder)?.takeIf { it.entry?.label == label }
            }
            row.itemView.performClick()
            idle()
        }
        sheet.footerBinding!!.applyButton.performClick()
        idle()
        assertEquals(shown[1].entry.label, (music.playbackQueue as FfmpegEngine).profile!!.label)
    }

    @Test
    fun aDamagedCatalogShowsTheEmptyListAndTheError() {
        writeCatalog("""{"version":1,"profiles":[{"label":""")
        settings.playbackEngine = PlaybackEngine.FFMPEG
        play()
        val sheet = openPicker(openEqualizer())
        assertEquals(listOf(NoticeRow("")), await { rows(sheet).takeIf { it.isNotEmpty() } })
        val error = sheet.binding!!.errorMessage as TextView
        assertEquals(View.VISIBLE, error.visibility)
        assertTrue(error.text.isNotEmpty())
    }
}
