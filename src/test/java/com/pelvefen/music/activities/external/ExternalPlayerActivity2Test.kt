package com.pelvefen.music.activities.external

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.loaders.TaggedAudio
import java.io.File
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** "open with" on an audio file plays it in the external player; a file that is no audio is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ExternalPlayerActivity2Test {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as App

    private fun open(file: File): ExternalPlayerActivity2 {
        val view = Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClass(app, ExternalPlayerActivity2::class.java)
        val activity = Robolectric.buildActivity(ExternalPlayerActivity2::class.java, view).setup().get()
        // The file is read and prepared off the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (!(activity.isReady && activity.binding.titleCompact.text.isNotEmpty()) && !activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun anAudioFileShowsItsTitleAndPlays() {
        val file = TaggedAudio.wav(File(tmp.root, "song.wav"), "Morning Light", "Anna Berg", "Seasons")
        val source = DataSource.toDataSource(app, Uri.fromFile(file))
        ShadowMediaPlayer.setMediaInfoProvider { if (it == source) ShadowMediaPlayer.MediaInfo(60_000, 0) else null }
        // The platform's metadata reader, which the host answers for the file.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_TITLE, "Morning Light")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_ARTIST, "Anna Berg")

        val activity = open(file)
        assertEquals("Morning Light", activity.binding.titleCompact.text.toString())
        assertEquals("Anna Berg", activity.binding.artistCompact.text.toString())
        assertTrue(activity.player!!.isPlaying)
    }

    @Test
    fun aFileThatIsNoAudioIsToldAndClosed() {
        val file = File(tmp.root, "notes.txt").apply { writeText("not music") }
        ShadowMediaPlayer.setMediaInfoProvider { null }

        val activity = open(file)
        assertTrue(activity.isFinishing)
        assertEquals(app.getString(R.string.external_player_not_audio), ShadowToast.getTextOfLatestToast())
    }
}
