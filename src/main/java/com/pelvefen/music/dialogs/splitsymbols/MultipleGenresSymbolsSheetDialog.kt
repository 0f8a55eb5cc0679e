/*
 * Genre version of the separator sheet. It has no preview and no custom entries. It handles
 * separators only: separator words are always loaded as empty and ignored on save. It chooses a
 * sample candidate by the same scoring pattern as the artist sheet.
 */
package com.pelvefen.music.dialogs.splitsymbols

import com.pelvefen.music.R
import app.codec.NPFog
import unnamed.AppSettings
import unnamed.InjectedMultipleGenresSheetBase
import unnamed.PrefsStore
import unnamed.SelectedTokens

class MultipleGenresSymbolsSheetDialog : InjectedMultipleGenresSheetBase() {

    override val showsPreview: Boolean get() = false
    override val allowsCustom: Boolean get() = false
    override val sampleText: String = "Hip Hop; Rap; Soul / R&B"

    override fun formatCount(count: Int): String {
        return resources.getQuantityString(R.plurals.w, count, count)
    }

    override fun getHeaderText(): String {
        return getString(NPFog.d(2132018582)).uppercase()
    }

    override fun currentSelection(preferences: PrefsStore): SelectedTokens {
        return SelectedTokens(
            separators = (preferences as AppSettings).multipleGenreSeparators.toList(),
            separatorWords = emptyList(),
        )
    }

    /**
     * separatorWords is ignored; only multipleGenreSeparators is written.
     */
    override fun savePreferences(
        preferences: PrefsStore,
        separators: List<String>,
        separatorWords: List<String>
    ) {
        (preferences as AppSettings).multipleGenreSeparators = separators.toTypedArray()
    }

    override fun pickBestMatch(
        inputText: List<String>?,
        separators: ArrayList<String>,
        separatorWords: ArrayList<String>
    ): String? {
        inputText ?: return null

        val sequence = inputText.asSequence().map {
            it.trim()
        }.filter {
            it.isNotEmpty()
        }.distinct()

        // An empty separator list skips scoring and returns the first trimmed, non-blank
        // candidate, or null if there is none.
        if (separators.isEmpty()) {
            return sequence.firstOrNull()
        }

        return sequence.map {
            val separatorIndices = separators.indexOfFirst { separator ->
                it.contains(separator)
            }
            // The second component is fixed at 0, so the score is separatorIndex*1000. For
            // example, with [";", "/"], "Hip Hop; Rap" scores 0 and "Soul / R&B" scores 1000, so
            // the latter is chosen. Candidates with no separator are dropped.
            it to (separatorIndices to 0)
        }.filter { (_, separatorPair) ->
            separatorPair.first > -1
        }.maxByOrNull { (_, separatorPair) ->
            (separatorPair.first * 1000 + separatorPair.second)
        }?.first
    }

}
