package unnamed

import android.app.Activity
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.start.SongFileHost
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.FolderMediaStore

/** Item menu -> Delete asks the system's consent; once allowed, the file and its library row are gone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SongDeleteTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun tearDown() = SongFileHost.close()

    @Test
    fun anAllowedDeleteRemovesTheFileAndTheSong() {
        val app = RuntimeEnvironment.getApplication() as App
        val folder = tmp.newFolder("Music")
        val gone = TaggedAudio.wav(File(folder, "one.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "two.wav"), "Harbour", "Anna Berg", "Seasons")
        val activity = SongFileHost.open(app, folder)
        val song = SongFileHost.songs(app).single { it.title == "Morning Light" }

        SongFileHost.pickFromMenu(activity, song, app.getString(R.string.menu_delete))

        // The system's consent screen (API 30+) is raised for the song's row; the user allows it.
        val request = SongFileHost.await { shadowOf(activity).lastIntentSenderRequest }
        val consent = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == FolderMediaStore.ACTION_CONSENT }
        SongFileHost.store.approve(consent)
        activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, null)
        SongFileHost.idle()

        assertFalse(gone.exists())
        SongFileHost.awaitScans(app)
        assertEquals(listOf("Harbour"), SongFileHost.await { SongFileHost.songs(app).map { it.title }.takeIf { it == listOf("Harbour") } })
    }
}
