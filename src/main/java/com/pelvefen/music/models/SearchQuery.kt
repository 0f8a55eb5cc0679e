/*
 * Holds a search text, the filter it runs under and a flag to force the search, and renders all
 * three as text by joining strings obtained from three slices of one short array with the field
 * values.
 */
package com.pelvefen.music.models

import com.afollestad.materialdialogs.internal.message._u6dfu6e5u6e8u6e2u6e6
import com.google.android.material.textview._u6dfu6e6u6e2u6e4u6e1
import com.pelvefen.music.fragments.folders.FolderStrings
import unnamed.SearchType as SearchFilter

data class SearchQuery(
    val query: String?,
    val filter: SearchFilter,
    val forceSearch: Boolean = false
) {
    override fun toString(): String {
        // Each piece is taken by start and length (0 to 17, 18 to 26, 27 to 40), together covering
        // all 41 entries of ENCODED_TEXT in order; each field follows its piece, and a null query
        // appends as "null".
        return StringBuilder()
            .append(_u6dfu6e5u6e8u6e2u6e6.`ۥۣۡ`(ENCODED_TEXT, 0, 18, 513)).append(query)
            .append(FolderStrings.decode(ENCODED_TEXT, 18, 9, 1318)).append(filter)
            .append(_u6dfu6e6u6e2u6e4u6e1.`_۟ۡۧ۠ۡ`(ENCODED_TEXT, 27, 14, 843)).append(forceSearch).append(')')
            .toString()
    }

    private companion object {
        // Encoded pieces of the toString text
        val ENCODED_TEXT = shortArrayOf(
            594, 612, 608, 627, 610, 617, 592, 628, 612, 627, 632, 553, 624, 628, 612,
            627, 632, 572, 1290, 1286, 1344, 1359, 1354, 1362, 1347, 1364, 1307, 871, 875, 813, 804, 825, 808, 814, 792,
            814, 810, 825, 808, 803, 886
        )
    }
}
