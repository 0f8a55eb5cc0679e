/*
 * Shows every CutOff title for the recently played cutoff and stores the picked position as a
 * CutOff. The highlighted row tracks the saved value through its flow.
 */
package com.pelvefen.music.dialogs.cutoff

import com.pelvefen.music.R
import com.pelvefen.music.models.CutOff
import com.pelvefen.music.models.cutoffFromPosition
import unnamed.SelectionDialog

class RecentlyPlayedCutoffDialog : SelectionDialog<String>() {

  override fun populateItems() {
    binding.title.text = resources.getString(R.string.recently_played_cutoff)
    val options = CutOff.entries.map { resources.getString(it.titleRes) }
    adapter.addAll(options)

    // The ordinal works as a row index since options were mapped from CutOff.entries in order.
    preferences.recentlyPlayedCutoffFlow.observe(this) { setSelectedPosition(it.ordinal) }
  }

  override fun onItemSelected(position: Int) {
    preferences.recentlyPlayedCutoff = cutoffFromPosition(position)
  }
}
