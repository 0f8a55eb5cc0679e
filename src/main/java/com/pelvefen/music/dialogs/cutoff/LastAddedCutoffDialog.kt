/*
 * Lets the user pick the last-added cutoff from every CutOff title and saves the choice to
 * preferences. The stored value's flow keeps the highlighted row in step.
 */
package com.pelvefen.music.dialogs.cutoff

import com.pelvefen.music.R
import com.pelvefen.music.models.CutOff
import com.pelvefen.music.models.cutoffFromPosition
import unnamed.SelectionDialog

class LastAddedCutoffDialog : SelectionDialog<String>() {

  override fun populateItems() {
    binding.title.text = resources.getString(R.string.last_added_cutoff)
    val options = CutOff.entries.map { resources.getString(it.titleRes) }
    adapter.addAll(options)

    // The row index equals the ordinal because the options follow CutOff.entries order.
    preferences.lastAddedCutoffFlow.observe(this) { setSelectedPosition(it.ordinal) }
  }

  override fun onItemSelected(position: Int) {
    preferences.lastAddedCutoff = cutoffFromPosition(position)
  }
}
