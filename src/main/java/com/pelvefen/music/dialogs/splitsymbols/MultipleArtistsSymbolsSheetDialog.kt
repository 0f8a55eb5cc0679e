/*
 * Sets up a sheet for the separators and separator words stored in AppSettings for multiple
 * artists. It allows custom entries and offers a default word list. It loads the saved arrays as
 * lists and writes edited lists back as arrays. It also chooses which candidate text best shows
 * the current tokens.
 */
package com.pelvefen.music.dialogs.splitsymbols

import com.pelvefen.music.R
import app.codec.NPFog
import unnamed.AppSettings
import unnamed.InjectedMultipleArtistsSheetBase
import unnamed.PrefsStore
import unnamed.SelectedTokens

class MultipleArtistsSymbolsSheetDialog : InjectedMultipleArtistsSheetBase() {

    override val allowsCustom: Boolean = true
    override val sampleText: String = "Justin Bieber, Daniel Caesar & Giveon feat. The Kid LAROI"
    override val defaultTokenList: List<String> = listOf("feat.", "ft.", "vs.", "x", "and", "with")

    override fun formatCount(count: Int): String {
        return resources.getQuantityString(R.plurals.v, count, count)
    }

    override fun getHeaderText(): String {
        return getString(NPFog.d(R.string.zw)).uppercase()
    }

    /**
     * The cast fails with ClassCastException if the store is not an AppSettings. The arrays are
     * copied into lists for the base class.
     */
    override fun currentSelection(preferences: PrefsStore): SelectedTokens {
        val settings = preferences as AppSettings
        return SelectedTokens(
            separators = settings.multipleArtistSeparators.toList(),
            separatorWords = settings.multipleArtistSeparatorWords.toList(),
        )
    }

    override fun savePreferences(
        preferences: PrefsStore,
        separators: List<String>,
        separatorWords: List<String>
    ) {
        val settings = preferences as AppSettings
        settings.multipleArtistSeparators = separators.toTypedArray()
        settings.multipleArtistSeparatorWords = separatorWords.toTypedArray()
    }

    /**
     * Returns null for null input. Otherwise it trims candidates, drops blank ones and removes
     * duplicates. With no tokens at all, the first remaining candidate is returned.
     */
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

        if (separators.isEmpty() && separatorWords.isEmpty()) {
            return sequence.firstOrNull()
        }

        // Each candidate is paired with two indices: the first separator it contains
        // (case-sensitive) and the first separator word it contains (ignoring case). Candidates
        // with neither are dropped. The score is separatorIndex*1000 + wordIndex, so later list
        // entries rank higher. For example, with separators [",", "&"] and words ["feat."], "A &
        // B" scores 1*1000-1=999, while "A, B feat. C" scores 0. maxByOrNull keeps the first of
        // equal scores and returns null when nothing matches.
        return sequence.map {
            val separatorIndices = separators.indexOfFirst { separator ->
                it.contains(separator)
            }
            val separatorWordIndices = separatorWords.indexOfFirst { separatorWord ->
                it.contains(separatorWord, true)
            }
            it to (separatorIndices to separatorWordIndices)
        }.filter { (_, separatorPair) ->
            separatorPair.first > -1 || separatorPair.second > -1
        }.maxByOrNull { (_, separatorPair) ->
            (separatorPair.first * 1000 + separatorPair.second)
        }?.first
    }

}
