package com.pelvefen.music.fragments.lyrics

import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.start.SongFileHost
import android.os.Looper
import java.io.File
import java.time.Duration
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.web.LocalServices

/**
 * Item menu -> Lyrics shows the lyrics of the file's tag; an edited line saved through the save sheet goes back
 * into the tag; the web search fills the editor from the lyrics service (the local replacement), or says it found nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EditLyricsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun tearDown() = SongFileHost.close()

    @Test
    fun theTagsLyricsAreShownEditedAndSavedIntoTheFile() {
        val app = RuntimeEnvironment.getApplication() as App
        val file = TaggedAudio.wav(File(tmp.newFolder("Music"), "one.wav"), "Morning Light", "Anna Berg", "Seasons")
        AudioFileIO.read(file).apply { tag.setField(FieldKey.LYRICS, "[00:00.50]First line\n[00:01.00]Second line"); commit() }
        val activity = SongFileHost.open(app, file.parentFile)
        val song = SongFileHost.songs(app).single()

        SongFileHost.pickFromMenu(activity, song, app.getString(R.string.menu_lyrics))

        val editor = SongFileHost.await { SongFileHost.current(activity) as? EditLyricsFragment }
        val text = SongFileHost.await { editor.requireView().findViewById<android.widget.EditText>(R.id.et_lyrics).text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("[00:00.50]First line\n[00:01.00]Second line", text)
        editor.requireView().findViewById<android.widget.EditText>(R.id.et_lyrics).setText(text.replace("Second line", "Second line, changed"))
        // The unsaved pill opens the save sheet; its first row saves into the file's tag.
        SongFileHost.await { editor.requireView().findViewById<android.view.View>(R.id.unsaved_pill).takeIf { it.isShown } }.performClick()
        val sheet = SongFileHost.await { editor.childFragmentManager.findFragmentByTag("save_lyrics_dialog")?.view }
        sheet.findViewById<android.view.View>(R.id.save_to_tag).performClick()

        assertEquals("[00:00.50]First line\n[00:01.00]Second line, changed",
            SongFileHost.await { AudioFileIO.read(file).tag.getFirst(FieldKey.LYRICS).takeIf { it.contains("changed") } })
    }

    @Test
    fun searchingTheWebFillsTheEditorWithTheServicesLyrics() {
        val app = RuntimeEnvironment.getApplication() as App
        val file = TaggedAudio.wav(File(tmp.newFolder("Music"), "one.wav"), "Morning Light", "Anna Berg", "Seasons")
        val lyrics = tmp.newFolder("lyrics")
        File(lyrics, "Anna Berg - Morning Light.lrc").writeText("[00:00.50]From the web\n[00:01.00]Second line")
        File(lyrics, "Anna Berg - Evening.lrc").writeText("[00:00.50]Another song")
        val web = LocalServices.start(app, tmp.newFolder("artists"), lyrics = lyrics)
        try {
            val activity = SongFileHost.open(app, file.parentFile)
            SongFileHost.pickFromMenu(activity, SongFileHost.songs(app).single(), app.getString(R.string.menu_lyrics))
            val editor = SongFileHost.await { SongFileHost.current(activity) as? EditLyricsFragment }

            editor.requireView().findViewById<android.view.View>(R.id.entry_search).performClick()

            assertEquals("[00:00.50]From the web\n[00:01.00]Second line", SongFileHost.await {
                editor.requireView().findViewById<android.widget.EditText>(R.id.et_lyrics).text.toString().takeIf { it.isNotEmpty() }
            })
        } finally {
            web.close()
        }
    }

    @Test
    fun aWebSearchThatFindsNothingSaysSoAndLeavesTheEditorAsItWas() {
        val app = RuntimeEnvironment.getApplication() as App
        val file = TaggedAudio.wav(File(tmp.newFolder("Music"), "one.wav"), "Morning Light", "Anna Berg", "Seasons")
        val lyrics = tmp.newFolder("lyrics")
        File(lyrics, "Anna Berg - Evening.lrc").writeText("[00:00.50]Another song")
        val web = LocalServices.start(app, tmp.newFolder("artists"), lyrics = lyrics)
        try {
            val activity = SongFileHost.open(app, file.parentFile)
            SongFileHost.pickFromMenu(activity, SongFileHost.songs(app).single(), app.getString(R.string.menu_lyrics))
            val editor = SongFileHost.await { SongFileHost.current(activity) as? EditLyricsFragment }

            editor.requireView().findViewById<android.view.View>(R.id.entry_search).performClick()

            SongFileHost.await {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                SongFileHost.findText(activity.window.decorView, app.getString(R.string.lyrics_not_found))
            }
            assertEquals("", editor.requireView().findViewById<android.widget.EditText>(R.id.et_lyrics).text.toString())
        } finally {
            web.close()
        }
    }
}
