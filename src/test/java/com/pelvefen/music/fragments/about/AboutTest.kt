package com.pelvefen.music.fragments.about

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.App
import com.pelvefen.music.R
import com.pelvefen.music.dialogs.bottomsheet.changelog.ChangelogDialog
import com.pelvefen.music.fragments.about.licenses.LicensesFragment
import com.pelvefen.music.start.MainScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ChangelogEntryBinding

/** About from the drawer, its mail row, the licences and the changelog it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AboutTest {
    private val app = RuntimeEnvironment.getApplication() as App

    private fun openAbout(): Pair<com.pelvefen.music.activities.main.MainActivity, AboutFragment> {
        val activity = MainScreen.launch().get()
        MainScreen.chooseInDrawer(activity, R.id.about)
        assertEquals(R.id.aboutFragment, activity.navController.currentDestination!!.id)
        return activity to MainScreen.screen(activity) as AboutFragment
    }

    @Test
    fun aboutShowsTheVersionAndItsMailRowStartsTheMailIntent() {
        val (_, about) = openAbout()
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName!!
        assertTrue(about.binding.versionText.text.contains(version))

        about.binding.topSection.privacyButton.performClick()

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
    }

    @Test
    fun theLicencesRowListsTheLibraries() {
        val (activity, about) = openAbout()
        about.binding.links.githubButton.performClick()
        MainScreen.idle()

        val licences = MainScreen.screen(activity) as LicensesFragment
        val list = licences.requireView() as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertTrue(list.adapter!!.itemCount > 10)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(first.findViewById<TextView>(R.id.license_name).text.startsWith("AndroidX"))
        assertEquals("Apache License 2.0", first.findViewById<TextView>(R.id.license_text).text.toString())
    }

    @Test
    fun theChangelogRowShowsTheDataFilesEntries() {
        val (activity, about) = openAbout()
        about.binding.links.xButton.performClick()
        MainScreen.idle()

        val dialog = MainScreen.shown(activity, ChangelogDialog::class.java)
        // The file is read off the main thread; wait for its entries to reach the sheet.
        val deadline = System.currentTimeMillis() + 5000
        do {
            MainScreen.idle()
            if (dialog.view != null && dialog.binding.entriesContainer.childCount > 0) break
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)

        val container = dialog.binding.entriesContainer
        assertEquals(2, container.childCount)
        val first = ChangelogEntryBinding.bind(container.getChildAt(0))
        assertEquals("1.0 · Stable · 2025-06-01", first.titleView.text.toString())
        first.root.performClick()
        MainScreen.idle()
        // New, Faster, Tweak and Fix: one section for each tag the entry has.
        assertEquals(4, first.sectionsLayout.childCount)
    }
}
