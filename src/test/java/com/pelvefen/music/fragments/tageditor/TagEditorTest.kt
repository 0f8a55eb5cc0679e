package com.pelvefen.music.fragments.tageditor

import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.start.SongFileHost
import java.io.File
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import stubs.web.LocalServices
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Item menu -> Edit tags shows the file's tags in labelled fields; the metadata sheet fills the fields from
 * the web record (the local iTunes replacement); a new title saved goes into the file and the library.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TagEditorTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun tearDown() = SongFileHost.close()

    @Test
    fun aNewTitleIsWrittenIntoTheFileAndTheLibrary() {
        val app = RuntimeEnvironment.getApplication() as App
        val folder = tmp.newFolder("Music")
        val file = TaggedAudio.wav(File(folder, "one.wav"), "Morning Light", "Anna Berg", "Seasons")
        val records = tmp.newFolder("itunes")
        TaggedAudio.wav(File(records, "record.wav"), "Morning Light", "Anna Berg", "Four Seasons").also { record ->
            AudioFileIO.read(record).apply { tag.setField(FieldKey.YEAR, "2019"); commit() }
        }
        val web = LocalServices.start(app, tmp.newFolder("artists"), records)
        val activity = SongFileHost.open(app, folder)
        val song = SongFileHost.songs(app).single()

        SongFileHost.pickFromMenu(activity, song, app.getString(R.string.menu_tag_editor))

        val editor = SongFileHost.await { SongFileHost.current(activity) as? TagEditorFragment }
        val form = editor.binding.formFields
        assertEquals("Morning Light", form.titleInput.text.toString())
        assertEquals("Anna Berg", form.artistInput.text.toString())
        // Each field is labelled with what it holds.
        assertEquals(
            listOf("Title", "Artist", "Album", "Album artist", "Genre", "Year", "Track number", "Total tracks", "Disc number", "Total discs", "Composer", "Release type"),
            with(form) { listOf(titleLayout, artistLayout, albumLayout, albumArtistLayout, genreLayout, yearLayout, trackLayout, trackTotalLayout, discLayout, discTotalLayout, composerLayout, releaseTypeLayout) }.map { it.hint.toString() },
        )
        // The sheet looks the song up on the web and hands the picked record's fields back.
        editor.binding.metadataSourceText.performClick()
        val sheet = SongFileHost.await { editor.parentFragmentManager.findFragmentByTag("MetadataSourceSheet")?.takeIf { it.view != null } }
        SongFileHost.await { (sheet as unnamed.MetadataSourceSheet).viewModel.currentTagData() }
        sheet.requireView().findViewById<android.view.View>(R.id.btn_right).performClick()
        SongFileHost.await { form.albumInput.text.toString().takeIf { it == "Four Seasons" } }
        web.close()
        form.titleInput.setText("Evening Light")
        editor.binding.actionRow.buttonGroup.firstButton.performClick()

        SongFileHost.await { AudioFileIO.read(file).tag.getFirst(FieldKey.TITLE).takeIf { it == "Evening Light" } }
        assertEquals("Four Seasons", AudioFileIO.read(file).tag.getFirst(FieldKey.ALBUM))
        SongFileHost.awaitScans(app)
        assertEquals(listOf("Evening Light"), SongFileHost.await { SongFileHost.songs(app).map { it.title }.takeIf { it == listOf("Evening Light") } })
    }

    @Test
    fun anEmptyTitleIsRefusedAndNothingIsWritten() {
        val app = RuntimeEnvironment.getApplication() as App
        val folder = tmp.newFolder("Music")
        val file = TaggedAudio.wav(File(folder, "one.wav"), "Morning Light", "Anna Berg", "Seasons")
        val activity = SongFileHost.open(app, folder)
        activity.navigator.showTagEditor(SongFileHost.songs(app).single())
        val editor = SongFileHost.await { SongFileHost.current(activity) as? TagEditorFragment }

        editor.binding.formFields.titleInput.setText("")
        editor.binding.formFields.artistInput.setText("Someone Else")
        editor.binding.actionRow.buttonGroup.firstButton.performClick()
        SongFileHost.await { SongFileHost.findText(activity.window.decorView, app.getString(R.string.tag_editor_title_required)) }
        assertEquals("Anna Berg", AudioFileIO.read(file).tag.getFirst(FieldKey.ARTIST))
    }
}
