package com.pelvefen.music.dialogs.bottomsheet.sort

import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.fragments.detail.album.AlbumDetailFragment
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.DetailSection
import com.pelvefen.music.start.LibraryScreen
import java.io.File
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The sort sheet of an album's songs re-sorts them, here by date added, newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SortDialogTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var screen: LibraryScreen

    @After
    fun tearDown() = screen.close()

    private fun sheet(): SortDialog {
        val album = screen.currentFragment() as AlbumDetailFragment
        album.onMenuItemClick(album.binding.toolbar.menu.findItem(R.id.sort_songs))
        screen.idle()
        assertEquals(R.id.sortDialog, screen.activity.navController.currentDestination!!.id)
        return screen.currentFragment()!!.parentFragmentManager.fragments.filterIsInstance<SortDialog>().single()
    }

    @Test
    fun sortingByDateAddedNewestFirstReordersTheAlbum() {
        val folder = tmp.newFolder("Music")
        val now = System.currentTimeMillis()
        listOf("First" to 3, "Second" to 1, "Third" to 2).forEachIndexed { track, (title, daysAgo) ->
            TaggedAudio.wav(File(folder, "$title.wav"), title, "Anna Berg", "Seasons", fields = mapOf(FieldKey.TRACK to "${track + 1}"))
                .setLastModified(now - daysAgo * 86_400_000L)
        }
        val app = RuntimeEnvironment.getApplication() as App
        screen = LibraryScreen(app, folder)
        screen.activity.navigator.goToAlbumDetail(Album(ArrayList(app.musicRepository.songCache.value!!)))
        fun titles() = screen.shownSections().filterIsInstance<DetailSection.SongSection>().map { it.song.title }
        assertEquals(listOf("First", "Second", "Third"), titles())

        screen.click(sheet().requireDialog().window!!.decorView, app.getString(R.string.x9))
        screen.click(sheet().requireDialog().window!!.decorView, app.getString(R.string.sort_descending))

        assertEquals(listOf("Second", "Third", "First"), screen.await { titles().takeIf { it.first() == "Second" } })
    }
}
