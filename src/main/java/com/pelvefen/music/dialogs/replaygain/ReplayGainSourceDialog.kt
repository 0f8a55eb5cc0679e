/*
 * Offers every ReplayGainSourceMode title as a choice and saves the picked position as a mode in
 * preferences. The selected row mirrors the stored mode through its flow.
 */
package com.pelvefen.music.dialogs.replaygain

import com.pelvefen.music.R
import com.pelvefen.music.models.ReplayGainSourceMode
import com.pelvefen.music.models.sourceModeFromPosition
import unnamed.SelectionDialog

class ReplayGainSourceDialog : SelectionDialog<String>() {

  override fun populateItems() {
    binding.title.text = resources.getString(R.string.replay_gain_source)
    val options = ReplayGainSourceMode.entries.map { resources.getString(it.titleRes) }
    adapter.addAll(options)

    // The ordinal matches the row because the options were built from ReplayGainSourceMode.entries
    // in order.
    preferences.replayGainSourceFlow.observe(this) { setSelectedPosition(it.ordinal) }
  }

  override fun onItemSelected(position: Int) {
    preferences.replayGainSource = sourceModeFromPosition(position)
  }
}
