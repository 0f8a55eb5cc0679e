/*
 * Shows the licence list in a RecyclerView built in code rather than inflated. The view is held
 * through AutoClearedValue and set in onCreateView. After the view is created, a coroutine on the
 * main dispatcher gives it a LicensesAdapter over the lazily built entries. Those entries live in
 * the companion, so every instance shares one list, built on first access.
 */
package com.pelvefen.music.fragments.about.licenses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import unnamed.DividerDecoration
import unnamed.LibraryListProvider
import unnamed.LicenseEntry
import unnamed.LicenseListCallback
import unnamed.LicensesAdapter
import unnamed.AutoClearedValue
import unnamed.applyPadding
import unnamed.dpToPixels

class LicensesFragment : Fragment() {

    companion object {
        @JvmField
        val listCallback = LicenseListCallback(13)

        /**
         * LibraryListProvider is the initializer; it runs once, on the first read of value, and
         * extras exposes this same Lazy.
         */
        private val libs = lazy(LibraryListProvider(18))

        /** The hand-kept entries, merged with the libraries read from aboutlibraries.json. */
        @JvmStatic
        val extras: Lazy<List<LicenseEntry>>
            get() = libs
    }

    /**
     * Assigned in onCreateView, so any read must happen after it.
     */
    private var list: RecyclerView by AutoClearedValue<RecyclerView>(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val recyclerView = RecyclerView(requireContext(), null)
        recyclerView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The top padding drops the fraction (62.6 becomes 62) while the bottom rounds it (62.6
        // becomes 63).
        recyclerView.applyPadding(top = dpToPixels(24.0f, requireContext()).toInt(), bottom = dpToPixels(200.0f, requireContext()).roundToInt())
        recyclerView.addItemDecoration(DividerDecoration(1))
        // Rows draw into the padding, so the last rows can scroll up past the large bottom space.
        recyclerView.clipToPadding = false
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        list = recyclerView
        return recyclerView
    }

    /** Shows the licences through adapter, which holds entries. */
    fun bind(adapter: LicensesAdapter, entries: List<LicenseEntry>) {
        list.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reading libs.value here runs the provider on the main thread the first time.
        lifecycleScope.launch(Dispatchers.Main) {
            list.adapter = LicensesAdapter(libs.value)
        }
    }
}
