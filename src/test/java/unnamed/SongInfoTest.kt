package unnamed

import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.start.SongFileHost
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Item menu -> Details shows the song's file, its real format and its length. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SongInfoTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun tearDown() = SongFileHost.close()

    @Test
    fun detailsShowTheFilesFormatAndLength() {
        val app = RuntimeEnvironment.getApplication() as App
        val file = TaggedAudio.wav(File(tmp.newFolder("Music"), "one.wav"), "Morning Light", "Anna Berg", "Seasons", seconds = 3)
        val activity = SongFileHost.open(app, file.parentFile)
        val song = SongFileHost.songs(app).single()

        SongFileHost.pickFromMenu(activity, song, app.getString(R.string.menu_details))

        val info = SongFileHost.await { activity.supportFragmentManager.findFragmentByTag("song_info") as? SongInfoFragment }
        SongFileHost.await { info.view }
        val b = info.binding
        assertEquals("Morning Light", b.songTitle.text.toString())
        assertEquals("one.wav", b.valFileName.text.toString())
        assertEquals(file.absolutePath, b.valPath.text.toString())
        assertEquals("00:03", b.valLength.text.toString())
        assertEquals("8000 Hz", b.valSamplerate.text.toString())
        assertEquals("wav", b.specFormatValue.text.toString())
        assertEquals("1ch", b.specChanValue.text.toString().replace(" ", ""))
    }
}
