/*
 * Connects the genre symbol editor to preferences. It sets the dialog title, shows stored
 * genreSymbols as they change, and writes the edited list back as an array.
 */
package com.pelvefen.music.dialogs.multiple.genres

import com.pelvefen.music.R
import unnamed.GenreSymbolsDialogBase

class MultipleGenresSymbolsDialog : GenreSymbolsDialogBase() {

    override fun observeSelection() {
        binding.title.text = getString(R.string.edit_genre_symbols)
        preferences.genreSymbolsFlow.observe(this) { showSymbols(it) }
    }

    override fun saveSymbols(list: ArrayList<String>) {
        preferences.genreSymbols = list.toTypedArray()
    }
}
