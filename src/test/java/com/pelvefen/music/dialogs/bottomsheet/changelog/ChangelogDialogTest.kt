package com.pelvefen.music.dialogs.bottomsheet.changelog

import android.os.Looper
import com.pelvefen.music.dialogs.bottomsheet.donate.ComponentHostActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ChangelogEntryBinding

/**
 * The changelog sheet (in a plain activity until MainActivity builds) shows the entries of its
 * data file, and a tapped entry opens its sections by tag.
 */
@RunWith(RobolectricTestRunner::class)
class ChangelogDialogTest {

    @Test
    fun theSheetShowsTheDataFilesEntries() {
        val activity = Robolectric.buildActivity(ComponentHostActivity::class.java).setup().get()
        val dialog = ChangelogDialog()
        dialog.show(activity.supportFragmentManager, "changelog")
        // The file is read off the main thread; wait for its entries to reach the sheet.
        val container = { dialog.binding.entriesContainer }
        val deadline = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (dialog.view != null && container().childCount > 0) break
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)

        assertEquals(2, container().childCount)
        val first = ChangelogEntryBinding.bind(container().getChildAt(0))
        assertEquals("1.0 · Stable · 2025-06-01", first.titleView.text.toString())
        assertEquals(0, first.sectionsLayout.childCount)

        first.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // New, Faster, Tweak and Fix: one section for each tag the entry has.
        assertEquals(4, first.sectionsLayout.childCount)
    }
}
