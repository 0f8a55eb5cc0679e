/*
 * Holds one primary release type together with any number of secondary types.
 */
package com.pelvefen.music.models.tag

data class ParsedReleaseType(
    val primary: ReleasePrimaryType,
    val secondaries: List<ReleaseSecondaryType>,
)
