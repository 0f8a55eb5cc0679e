package com.pelvefen.music.fragments.main.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.dialogs.homecategory.HomeCategoryDialog
import com.pelvefen.music.dialogs.homerows.HomeRowsDialog
import com.pelvefen.music.fragments.main.main.MainFragment
import com.pelvefen.music.fragments.settings.SettingsMainFragment
import com.pelvefen.music.fragments.settings.SubSettingParentFragment
import com.pelvefen.music.loaders.TaggedAudio
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.HomeItems
import com.pelvefen.music.models.Song
import com.pelvefen.music.service.MusicService
import com.pelvefen.music.start.LibraryHost
import com.pelvefen.music.start.LibraryScreen
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import unnamed.AdvancedSettingsFragment
import unnamed.AppSettings
import unnamed.EqualizerState
import unnamed.HiddenGemsOpenMode
import unnamed.HomeAdapter
import unnamed.ImageTransform
import unnamed.NavigationItem
import unnamed.homeCategories

/** The Home tab's rows over a scanned library, and the dialogs that choose rows and tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var screen: LibraryScreen

    @Before
    fun setUp() {
        val folder = tmp.newFolder("Music")
        TaggedAudio.wav(File(folder, "a/one.wav"), "Morning Light", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "a/two.wav"), "Harbour", "Anna Berg", "Seasons")
        TaggedAudio.wav(File(folder, "b/three.wav"), "Last Train", "The Quiet", "Live")
        screen = LibraryScreen(app, folder)
    }

    private var service: ServiceController<MusicService>? = null

    @After
    fun tearDown() {
        service?.destroy()
        screen.close()
    }

    private fun main(activity: MainActivity = screen.activity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as MainFragment

    /** The Home page's rows once those named have come in (the lists load off the main thread). */
    private fun homeRows(vararg expected: HomeItems, activity: MainActivity = screen.activity): Map<HomeItems, List<*>> = screen.await {
        val page = main(activity).childFragmentManager.findFragmentById(R.id.main_pages) as? HomeRowsFragment
        val rows = ((page?.view as? RecyclerView)?.adapter as? HomeAdapter)?.homeState()?.items.orEmpty()
        rows.associate { it.id to it.list }.takeIf { shown -> expected.all { it in shown } }
    }

    @Test
    fun theHomeRowsShowTheLibraryAndOpenWhatIsTapped() {
        // Home is the first tab, so its page shows at the start.
        val rows = homeRows(HomeItems.HIDDEN_GEMS, HomeItems.RECENT_ALBUMS, HomeItems.ARTISTS)
        // Nothing is played yet: every song is a hidden gem, and the rows made of plays stay out.
        assertEquals(listOf(HomeItems.SHORTCUTS, HomeItems.SMART_PLAYLISTS, HomeItems.HIDDEN_GEMS, HomeItems.RECENT_ALBUMS, HomeItems.ARTISTS), rows.keys.toList())
        assertEquals(setOf("Morning Light", "Harbour", "Last Train"), rows[HomeItems.HIDDEN_GEMS]!!.map { (it as Song).title }.toSet())
        assertEquals(setOf("Seasons", "Live"), rows[HomeItems.RECENT_ALBUMS]!!.map { (it as Album).title }.toSet())
        assertEquals(setOf("Anna Berg", "The Quiet"), rows[HomeItems.ARTISTS]!!.map { (it as Artist).actualName }.toSet())

        // A song of a row (the first one the narrow row shows) plays the row's songs from it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        service = Robolectric.buildService(MusicService::class.java, Intent()).create().startCommand(0, 0)
        val page = main().childFragmentManager.findFragmentById(R.id.main_pages)!!
        val gems = rows[HomeItems.HIDDEN_GEMS]!!.map { (it as Song).title }
        screen.click(page.requireView(), gems.first())
        repeat(3) {
            shadowOf(service!!.get().musicPlayerHandlerThread.looper).idle()
            screen.idle()
        }
        assertEquals(gems.first(), service!!.get().currentSong.title)
        assertEquals(gems, EqualizerState.getQueue().map { it.song.title })

        // An album of a row opens the album.
        screen.click(page.requireView(), "Live")
        assertEquals(R.id.albumDetail, screen.activity.navController.currentDestination!!.id)
        assertEquals("Live", screen.activity.navController.currentBackStackEntry!!.arguments!!.getString("albumName"))
        screen.activity.navController.popBackStack()
        screen.idle()

        // A row's title opens its full song list.
        homeRows(HomeItems.HIDDEN_GEMS)
        val home = main().childFragmentManager.findFragmentById(R.id.main_pages)!!
        screen.click(home.requireView(), app.getString(R.string.im))
        assertEquals(R.id.RecentSongs, screen.activity.navController.currentDestination!!.id)
        assertEquals(HiddenGemsOpenMode, screen.activity.navController.currentBackStackEntry!!.arguments!!.get("openMode"))
    }

    @Test
    fun theStoredLibraryShowsAfterARestart() {
        // The next start: the process holds no library in memory, and the files and the database
        // are as the first start left them.
        app.musicRepository.songCache.value = null
        app.musicRepository.refresh(false)
        LibraryHost.awaitScan(app)
        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val rows = homeRows(HomeItems.HIDDEN_GEMS, HomeItems.RECENT_ALBUMS, HomeItems.ARTISTS, activity = restarted)
        assertEquals(setOf("Morning Light", "Harbour", "Last Train"), rows[HomeItems.HIDDEN_GEMS]!!.map { (it as Song).title }.toSet())
    }

    private fun navHost() = screen.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the Customization settings page from the drawer's Settings. */
    private fun customization(): Fragment {
        screen.activity.drawerMenuController.onDrawerSlide(1f)
        screen.activity.drawerMenuController.itemViews[R.id.settings]!!.root.performClick()
        screen.idle()
        val hubs = ((navHost().childFragmentManager.primaryNavigationFragment as SettingsMainFragment).binding as unnamed.SettingsMainBinding).hubContainer
        screen.click(hubs, app.getString(ImageTransform.features[7].titleRes))
        val parent = navHost().childFragmentManager.primaryNavigationFragment as SubSettingParentFragment
        return parent.requireView().findViewById<FragmentContainerView>(R.id.fragment_container).getFragment<AdvancedSettingsFragment>()
    }

    /** Taps the button (by id) of the list's row that shows label. */
    private fun removeRow(list: RecyclerView, label: String, button: Int) {
        // Every row is bound once the list is laid out at its full height.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(list.left, list.top, list.right, list.top + list.measuredHeight)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { label in texts(it) }
        row.findViewById<View>(button).performClick()
        screen.idle()
    }

    private inline fun <reified T : Fragment> dialog(): T = navHost().childFragmentManager.fragments.filterIsInstance<T>().single()

    @Test
    fun theChosenRowsAndTabsAreStoredAndShow() {
        homeRows(HomeItems.RECENT_ALBUMS)
        val settings = AppSettings.getInstance(app)
        val page = customization()

        screen.click(page.requireView(), app.getString(R.string.search_home_rows))
        val rowsDialog = dialog<HomeRowsDialog>()
        removeRow(rowsDialog.binding.listShown, "Recent albums", R.id.hide_button)
        (rowsDialog.footerBinding as unnamed.PickerFooterBinding).confirm.performClick()
        screen.idle()
        assertEquals(HomeItems.defaultHomeRows - HomeItems.RECENT_ALBUMS, settings.homeRows.get())

        screen.click(page.requireView(), app.getString(R.string.zl))
        val tabsDialog = dialog<HomeCategoryDialog>()
        removeRow(tabsDialog.binding.listShown, app.getString(R.string.b3), R.id.action_button)
        assertFalse(NavigationItem.ALBUMS in settings.homeCategories)
        tabsDialog.dismiss()
        screen.idle()

        // Back on the main screen, the tabs and the home rows follow the choice.
        screen.activity.navController.popBackStack(R.id.mainFragment, false)
        screen.idle()
        assertNull(screen.activity.bottomNavigationView.menu.findItem(R.id.albums))
        val rows = homeRows(HomeItems.HIDDEN_GEMS, HomeItems.ARTISTS)
        assertFalse(HomeItems.RECENT_ALBUMS in rows)
    }
}
