/*
 * Connects the artist symbol editor to preferences. Stored artistSymbols drive showSymbols, and
 * the edited list is saved back as an array.
 */
package com.pelvefen.music.dialogs.multiple.artists

import unnamed.ArtistSymbolsDialogBase

class MultipleArtistsSymbolsDialog : ArtistSymbolsDialogBase() {

  override fun observeSelection() {
    preferences.artistSymbolsFlow.observe(this) { showSymbols(it) }
  }

  override fun saveSymbols(list: ArrayList<String>) {
    preferences.artistSymbols = list.toTypedArray()
  }
}
