/*
 * Four groupings of releases, declared in the order albums, EPs, singles, compilations.
 */
package com.pelvefen.music.models.tag

enum class ReleaseSection {
    ALBUMS,
    EPS,
    SINGLES,
    COMPILATIONS;
}
