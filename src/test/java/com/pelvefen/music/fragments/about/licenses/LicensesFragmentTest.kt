package com.pelvefen.music.fragments.about.licenses

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelvefen.music.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The licences screen (in a plain activity until MainActivity builds) lists the app's libraries. */
@RunWith(RobolectricTestRunner::class)
class LicensesFragmentTest {

    @Test
    fun theLicencesListIsFilled() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LicensesFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val list = fragment.requireView() as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val adapter = list.adapter!!
        assertTrue(adapter.itemCount > 10)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(first.findViewById<TextView>(R.id.license_name).text.startsWith("AndroidX"))
        assertEquals("Apache License 2.0", first.findViewById<TextView>(R.id.license_text).text.toString())
    }
}
