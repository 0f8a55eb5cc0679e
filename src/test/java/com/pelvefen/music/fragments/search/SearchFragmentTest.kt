package com.pelvefen.music.fragments.search

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.activities.shortcut.ShortcutTrampolineActivity
import com.pelvefen.music.fragments.main.main.MainFragment
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.SearchHeader
import com.pelvefen.music.models.Song
import com.pelvefen.music.start.LibraryScreen
import com.pelvefen.music.start.MainScreen
import com.pelvefen.music.widget.opensearchview.OpenSearchView
import java.io.File
import java.time.Duration
import org.junit.After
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

/** Search from MainFragment's search bar, or the search shortcut, over a scanned library. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SearchFragmentTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var screen: LibraryScreen

    @After
    fun tearDown() = screen.close()

    @Test
    fun partOfATitleShowsThatSongUnderItsHeaderAChipFiltersItAndAnEmptyQueryShowsNothing() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "one.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "two.wav"), "Harbour", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "three.wav"), "Last Train", "The Quiet", "Live")
        screen = LibraryScreen(RuntimeEnvironment.getApplication() as App, folder)
        val main = screen.currentFragment() as MainFragment

        main.binding!!.searchBar.performClick()
        screen.idle()
        val search = main.childFragmentManager.findFragmentById(R.id.search_fragment) as SearchFragment
        search.searchEditText.setText("harb")

        val shown = screen.await { search.adapter.homeState.currentList.takeIf { it.isNotEmpty() } }
        assertEquals(2, shown.size)
        assertEquals(1, (shown[0] as SearchHeader).count)
        assertEquals("Harbour", (shown[1] as Song).title)

        // A filter chip runs the shown query again: "a" matches songs, an album and an artist.
        search.searchEditText.setText("a")
        screen.await { search.adapter.homeState.currentList.takeIf { it.size > 4 } }
        search.binding.searchBar.chips.check(R.id.chip_albums)
        val albums = screen.await { search.adapter.homeState.currentList.takeIf { it.size == 2 } }
        assertEquals("Seasons", (albums[1] as Album).title)

        search.searchEditText.setText("")
        assertTrue(screen.await { search.adapter.homeState.currentList.takeIf { it.isEmpty() } }.isEmpty())
    }

    @Test
    fun theSearchShortcutOpensTheMainScreenWithTheSearchOpen() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "two.wav"), "Harbour", "Anna Berg", "Seasons")
        val app = RuntimeEnvironment.getApplication() as App
        val shortcut = Intent("com.example.music.shortcuts.SEARCH").setClass(app, ShortcutTrampolineActivity::class.java)
        val trampoline = Robolectric.buildActivity(ShortcutTrampolineActivity::class.java, shortcut).setup().get()
        screen = LibraryScreen(app, folder, shadowOf(trampoline).nextStartedActivity)
        val main = screen.currentFragment() as MainFragment

        assertEquals(OpenSearchView.TransitionState.SHOWN, main.searchTransitionState)
        val search = main.childFragmentManager.findFragmentById(R.id.search_fragment) as SearchFragment
        search.searchEditText.setText("harb")
        assertEquals("Harbour", (screen.await { search.adapter.homeState.currentList.getOrNull(1) } as Song).title)

        // Closed by its back arrow, the search stays closed when the main screen's view comes back from Settings.
        val bar = screen.activity.findViewById<Toolbar>(R.id.open_search_view_toolbar)
        (0 until bar.childCount).map(bar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(OpenSearchView.TransitionState.HIDDEN, main.searchTransitionState)
        MainScreen.chooseInDrawer(screen.activity, R.id.settings)
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.idle()
        assertEquals(OpenSearchView.TransitionState.HIDDEN, (screen.currentFragment() as MainFragment).searchTransitionState)
    }

    /** A library of one song ("Harbour") with the search screen open. */
    private fun openSearchOverOneSong() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "two.wav"), "Harbour", "Anna Berg", "Seasons")
        screen = LibraryScreen(RuntimeEnvironment.getApplication() as App, folder)
        (screen.currentFragment() as MainFragment).binding!!.searchBar.performClick()
        screen.idle()
    }

    @Test
    fun searchOpenStaysOpenAsThePhoneTurnsTwice() {
        openSearchOverOneSong()

        for (qualifiers in listOf("+land", "+port")) {
            RuntimeEnvironment.setQualifiers(qualifiers)
            screen.controller.recreate()
            screen.idle()
        }

        val main = screen.controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as MainFragment
        assertEquals(OpenSearchView.TransitionState.SHOWN, main.searchTransitionState)
        val search = main.childFragmentManager.findFragmentById(R.id.search_fragment) as SearchFragment
        search.searchEditText.setText("harb")
        assertEquals("Harbour", (screen.await { search.adapter.homeState.currentList.getOrNull(1) } as Song).title)
    }

    @Test
    fun searchOpenStaysOpenWhenTheScreenComesBackFromItsParcelledState() {
        openSearchOverOneSong()

        // After the process is killed the saved state comes back only through a parcel.
        val parcel = Parcel.obtain()
        parcel.writeBundle(Bundle().also { screen.controller.pause().stop().saveInstanceState(it) })
        parcel.setDataPosition(0)
        val again = Robolectric.buildActivity(MainActivity::class.java).setup(parcel.readBundle(MainActivity::class.java.classLoader))
        screen.idle()

        val main = again.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as MainFragment
        assertEquals(OpenSearchView.TransitionState.SHOWN, main.searchTransitionState)
        again.destroy()
    }
}
