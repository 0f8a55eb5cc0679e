package com.pelvefen.music.loaders

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import androidx.work.WorkInfo
import com.pelvefen.music.App
import com.pelvefen.music.database.BlacklistDaoImpl
import com.pelvefen.music.database.BlacklistEntry
import com.pelvefen.music.database.Database
import com.pelvefen.music.models.Song
import com.pelvefen.music.start.LibraryHost
import com.pelvefen.music.start.MediaStoreHost
import java.io.File
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import unnamed.SingletonComponentImpl

/**
 * The music repository's refresh runs MusicWorker through WorkManager, which reads the
 * MediaStore stand-in over a folder and fills the song table, all as App's component joins them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LibraryScanTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as App
    private val io = Executors.newSingleThreadExecutor()
    private lateinit var database: Database

    @Before
    fun setUp() {
        LibraryHost.attach(app)
        // The database App's component handed on; one an earlier test's App left open may hold its rows.
        database = (app.generatedComponent() as SingletonComponentImpl).database.get()
        io.submit { database.clearAllTables() }.get()
    }

    @After
    fun tearDown() {
        LibraryHost.detach()
        // App's component takes the database from Database.getInstance, which keeps it in a
        // static field; the next test's App opens its own.
        Database.INSTANCE?.close()
        Database.INSTANCE = null
        io.shutdown()
    }

    private fun scan(): WorkInfo.State {
        app.musicRepository.refresh(false)
        return LibraryHost.awaitScan(app)
    }

    private fun songs(): List<Song> = io.submit<List<Song>> { database.songDao().getAll() }.get()

    private fun musicFolder(): File {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "one.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "two.wav"), "Harbour", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "live/three.wav"), "Last Train", "The Quiet", "Live")
        return folder
    }

    @Test
    fun scanFillsTheLibraryWithTheTaggedTitles() {
        val folder = musicFolder()
        MediaStoreHost.register(app, folder)

        assertEquals(WorkInfo.State.SUCCEEDED, scan())

        val songs = songs()
        assertEquals(setOf("Morning Light", "Harbour", "Last Train"), songs.map { it.title }.toSet())
        assertEquals("The Quiet", songs.single { it.title == "Last Train" }.artistName)
        assertEquals(songs.size, app.musicRepository.songCache.value!!.size)
        // The tag reads leave no file of the folder open.
        assertEquals(emptyList<String>(), File("/proc/self/fd").listFiles()!!.map { it.canonicalPath }.filter { it.startsWith(folder.canonicalPath) })
    }

    @Test
    fun folderWithoutAudioGivesAnEmptyLibrary() {
        val folder = tmp.newFolder("Empty")
        File(folder, "notes.txt").writeText("no music here")
        MediaStoreHost.register(app, folder)

        assertEquals(WorkInfo.State.SUCCEEDED, scan())

        assertEquals(emptyList<Song>(), songs())
    }

    @Test
    fun aDeletedFileLeavesTheLibraryOnTheNextScan() {
        val folder = musicFolder()
        MediaStoreHost.register(app, folder)
        scan()

        File(folder, "two.wav").delete()
        assertEquals(WorkInfo.State.SUCCEEDED, scan())

        assertEquals(setOf("Morning Light", "Last Train"), songs().map { it.title }.toSet())
    }

    @Test
    fun aBlacklistedFolderStaysOutOfTheLibrary() {
        val folder = musicFolder()
        MediaStoreHost.register(app, folder)
        io.submit { BlacklistDaoImpl(database).insert(BlacklistEntry(0, File(folder, "live").path)) }.get()

        scan()

        assertEquals(setOf("Morning Light", "Harbour"), songs().map { it.title }.toSet())
    }

    @Test
    fun aReplayGainTrackGainWinsOverAnR128OneForTheSameLoudness() {
        val folder = tmp.newFolder("Music")
        // R128 -2944 is -2944 / 256 + 5 = -6.5 dB, the same loudness as the ReplayGain tag.
        val gains = mapOf("REPLAYGAIN_TRACK_GAIN" to "-6.50 dB", "R128_TRACK_GAIN" to "-2944")
        TaggedAudio.wav(File(folder, "one.wav"), "Morning Light", "Anna Berg", "Seasons", txxx = gains)
        MediaStoreHost.register(app, folder)

        assertEquals(WorkInfo.State.SUCCEEDED, scan())

        assertEquals(-6.5f, songs().single().replaygainTrack, 0.001f)
    }

    @Test
    fun aMediaStoreThatGivesNoAnswerLeavesTheLibraryAsItWas() {
        val kept = Song(id = 7, title = "Kept", path = "/music/kept.mp3")
        io.submit { database.songDao().insertAll(listOf(kept)) }.get()
        val silent = object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, silent)

        assertEquals(WorkInfo.State.SUCCEEDED, scan())

        assertEquals(listOf("Kept"), songs().map { it.title })
    }
}
