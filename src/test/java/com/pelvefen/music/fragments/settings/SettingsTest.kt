package com.pelvefen.music.fragments.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.color.MaterialColors
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.dialogs.replaygain.PreampDialog
import com.pelvefen.music.dialogs.theme.SelectNowPlayingThemeDialog
import com.pelvefen.music.fragments.equalizer.EqualizerFragment
import com.pelvefen.music.fragments.theme.ThemeFragment
import com.pelvefen.music.models.CutOff
import com.pelvefen.music.models.NowPlayingTheme
import com.pelvefen.music.models.PlaybackEngine
import com.pelvefen.music.models.Theme
import com.pelvefen.music.start.SongFileHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.AdvancedSettingsFragment
import unnamed.AppSettings
import unnamed.AutoEqPickerSheet
import unnamed.BackupSettingsFragment
import unnamed.CutOffFragment
import unnamed.ImageTransform
import unnamed.LibrarySettingsFragment
import unnamed.MetadataDownloadFragment
import unnamed.PaletteStyle
import unnamed.PlaybackSettingsFragment
import unnamed.PlayerSettingsFragment

/** The settings, from MainActivity through the drawer's Settings item. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val settings = AppSettings.getInstance(app)
    private lateinit var controller: ActivityController<MainActivity>

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the program and chooses Settings in its drawer. */
    private fun openSettings(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()
        activity.drawerMenuController.onDrawerSlide(1f)
        activity.drawerMenuController.itemViews[R.id.settings]!!.root.performClick()
        idle()
        assertEquals(R.id.settings, activity.navController.currentDestination!!.id)
        return activity
    }

    private fun screen(activity: MainActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of the container whose texts hold title. */
    private fun row(container: ViewGroup, title: String): View =
        (0 until container.childCount).map { container.getChildAt(it) }.first { title in texts(it) }

    /** Taps the hub of the feature on the settings page and gives the page it opened. */
    private fun openHub(activity: MainActivity, featureIndex: Int): Fragment {
        val hubs = (screen(activity) as SettingsMainFragment).binding.let { it as unnamed.SettingsMainBinding }.hubContainer
        row(hubs, app.getString(ImageTransform.features[featureIndex].titleRes)).performClick()
        idle()
        return featurePage(activity)
    }

    /** The page the settings feature screen shows. */
    private fun featurePage(activity: MainActivity): Fragment {
        assertEquals(R.id.SettingsFeature, activity.navController.currentDestination!!.id)
        val parent = screen(activity) as SubSettingParentFragment
        return parent.requireView().findViewById<FragmentContainerView>(R.id.fragment_container).getFragment()
    }

    private fun pageRows(page: Fragment): ViewGroup = (page.requireView() as ViewGroup).getChildAt(0) as ViewGroup

    @Test
    fun theHubRowsShowAndTheSearchFindsASettingByPartOfItsTitle() {
        val activity = openSettings()
        val page = screen(activity) as SettingsMainFragment
        val binding = page.binding as unnamed.SettingsMainBinding
        val shown = texts(binding.hubContainer)
        for (feature in ImageTransform.features) assertTrue(app.getString(feature.titleRes) in shown)
        assertTrue(app.getString(R.string.a2) in shown)

        binding.searchInput.performClick()
        binding.searchInput.setText(app.getString(R.string.search_crossfade).take(5))
        // The rows are diffed off the main thread before they reach the list.
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline && page.searchAdapter.itemCount == 0) {
            idle()
            Thread.sleep(20)
        }

        val results = page.searchAdapter.differ.currentList
        assertEquals(unnamed.CountHeaderItem(1), results.first())
        assertEquals(listOf(app.getString(R.string.search_crossfade)),
            results.filterIsInstance<unnamed.CardItem>().map { it.card.title })
    }

    @Test
    fun theLabelsOfTheSettingsAndTheEqualizerNameWhatTheyShow() {
        val activity = openSettings()
        val page = screen(activity) as SettingsMainFragment
        val binding = page.binding as unnamed.SettingsMainBinding
        assertTrue(texts(binding.hubContainer).containsAll(listOf("Images", "Audio")))
        binding.searchInput.performClick()
        binding.searchInput.setText("zzqx")
        val results = binding.searchOverlay.resultsView
        // The rows are diffed off the main thread before they reach the list.
        val footer = SongFileHost.await {
            results.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            results.layout(0, 0, 1000, 1000)
            texts(results).firstOrNull()
        }
        assertEquals("No settings match \"zzqx\"", footer)
        page.closeSearch()

        val theme = pageRows(openHub(activity, 0))
        assertEquals("Theme", texts(theme).first())
        assertTrue(texts(theme).containsAll(listOf("Oto", "Fruit salad", "Monochrome")))
        activity.navController.navigateUp()
        idle()

        val audio = openHub(activity, 4)
        row(pageRows(audio), app.getString(R.string.ts)).performClick()
        idle()
        val preamp = screen(activity).parentFragmentManager.fragments.filterIsInstance<PreampDialog>().single()
        assertTrue(texts(preamp.binding.root).containsAll(listOf("Songs with ReplayGain tags", "Songs without ReplayGain tags", "Save", "Reset")))
        preamp.dismiss()
        idle()

        settings.playbackEngine = PlaybackEngine.FFMPEG
        activity.drawerMenuController.onDrawerSlide(1f)
        activity.drawerMenuController.itemViews[R.id.equalizer]!!.root.performClick()
        idle()
        val equalizer = screen(activity) as EqualizerFragment
        assertEquals("Use the equalizer", equalizer.binding.autoEqCardBinding.autoEqCardSwitch.text.toString())
        equalizer.binding.autoEqBinding.chooseButton.performClick()
        idle()
        val picker = equalizer.childFragmentManager.fragments.filterIsInstance<AutoEqPickerSheet>().single()
        assertEquals(listOf("All", "Over-ear", "In-ear", "Earbuds"), texts(picker.binding!!.chipStrip))
    }

    @Test
    fun eachHubOpensItsPageAndTheCrossfadeSliderStoresItsValue() {
        val activity = openSettings()
        val pages = listOf(ThemeFragment::class, PlayerSettingsFragment::class, LibrarySettingsFragment::class,
            MetadataDownloadFragment::class, PlaybackSettingsFragment::class, CutOffFragment::class,
            BackupSettingsFragment::class, AdvancedSettingsFragment::class)
        pages.forEachIndexed { index, page ->
            assertEquals(page, openHub(activity, index)::class)
            activity.navController.navigateUp()
            idle()
        }

        val audio = openHub(activity, 4)
        val slider = texts(pageRows(audio)).let { row(pageRows(audio), app.getString(R.string.f3)) } as ViewGroup
        val seekBar = (0 until slider.childCount).map { slider.getChildAt(it) }.filterIsInstance<SeekBar>().single()
        seekBar.progress = 3000 / 50
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        idle()

        assertEquals(3000, settings.crossfadeDuration)
    }

    @Test
    fun theLastAddedIntervalPickedInItsSheetIsStored() {
        val activity = openSettings()
        val page = openHub(activity, 5)
        row(pageRows(page), app.getString(R.string.last_added_cutoff)).performClick()
        idle()

        val sheet = page.parentFragmentManager.findFragmentByTag("OptionPickerBottomSheet")!!
        row((sheet.requireView() as ViewGroup), app.getString(CutOff.PAST_YEAR.titleRes)).performClick()
        idle()

        assertEquals(CutOff.PAST_YEAR, settings.lastAddedCutoffPref.get())
        assertTrue(app.getString(CutOff.PAST_YEAR.titleRes) in texts(pageRows(page)))
    }

    @Test
    fun aPaletteChipRecreatesTheScreenInItsColours() {
        val activity = openSettings()
        val rows = pageRows(openHub(activity, 0))
        val chips = (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<ChipGroup>().single()
        chips.getChildAt(PaletteStyle.entries.indexOf(PaletteStyle.VIBRANT)).performClick()
        idle()

        assertEquals(PaletteStyle.VIBRANT, settings.materialYouThemeSetting.get())
        val recreated = controller.get()
        assertNotSame(activity, recreated)
        val vibrant = app.obtainStyledAttributes(PaletteStyle.VIBRANT.overlay, intArrayOf(R.attr.colorPrimary)).getColor(0, 0)
        assertEquals(vibrant, MaterialColors.getColor(recreated.binding.root, R.attr.colorPrimary))
    }

    @Test
    fun theSystemColoursSwitchRecreatesTheScreenInTheSystemsDynamicColoursAndOffKeepsThePalette() {
        settings.materialYouThemeSetting.set(PaletteStyle.VIBRANT)
        val activity = openSettings()
        row(pageRows(openHub(activity, 0)), "Use the system's Material You colours").performClick()
        idle()

        val dynamic = controller.get()
        assertNotSame(activity, dynamic)
        val primary = { a: MainActivity -> MaterialColors.getColor(a.binding.root, R.attr.colorPrimary) }
        assertEquals(app.getColor(R.color.m3_sys_color_dynamic_light_primary), primary(dynamic))
        row(pageRows(featurePage(dynamic)), "Use the system's Material You colours").performClick()
        idle()
        val vibrant = app.obtainStyledAttributes(PaletteStyle.VIBRANT.overlay, intArrayOf(R.attr.colorPrimary)).getColor(0, 0)
        assertEquals(vibrant, primary(controller.get()))
    }

    @Test
    fun darkThenLightAreStoredAndTheRecreatedScreenKeepsItsBottomNavigation() {
        val activity = openSettings()
        val page = openHub(activity, 0)
        pageRows(page).findViewWithTag<View>(Theme.DARK.storageKey).performClick()
        idle()

        assertEquals(Theme.DARK, settings.theme)
        assertNotSame(activity, controller.get())
        awaitNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        // Light from the theme page the recreated screen shows.
        val dark = controller.get()
        pageRows(featurePage(dark)).findViewWithTag<View>(Theme.LIGHT.storageKey).performClick()
        idle()
        assertEquals(Theme.LIGHT, settings.theme)
        awaitNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val light = controller.get()
        assertNotSame(dark, light)
        // The recreated screen is the settings page again, under the same bottom navigation tabs.
        assertEquals(activity.bottomNavigationView.menu.size(), light.bottomNavigationView.menu.size())
    }

    /** App follows the stored theme with the night mode the recreated activity takes. */
    private fun awaitNightMode(mode: Int) {
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline && AppCompatDelegate.getDefaultNightMode() != mode) {
            idle()
            Thread.sleep(20)
        }
        assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
        idle()
    }

    @After
    fun tearDown() {
        // The night mode is a process-wide setting that outlives this test's App.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun aPremiumNowPlayingThemeWithoutAPurchaseOpensThePremiumSheetAndStoresNothing() {
        val activity = openSettings()
        val page = openHub(activity, 1)
        row(pageRows(page), app.getString(R.string.settings_now_playing_theme)).performClick()
        idle()

        val dialog = page.parentFragmentManager.findFragmentByTag("now_playing_theme") as SelectNowPlayingThemeDialog
        val list = dialog.binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 4000, 1000)
        val glow = NowPlayingTheme.entries.filter { it.isEnabled }.indexOf(NowPlayingTheme.GLOW)
        list.scrollToPosition(glow)
        list.layout(0, 0, 4000, 1000)
        list.findViewHolderForAdapterPosition(glow)!!.itemView.performClick()
        idle()

        assertEquals(R.id.premiumDialog, activity.navController.currentDestination!!.id)
        assertEquals(NowPlayingTheme.DEFAULT, settings.nowPlayingTheme)
    }
}
