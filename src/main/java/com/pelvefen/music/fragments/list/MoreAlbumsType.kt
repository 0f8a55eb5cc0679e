package com.pelvefen.music.fragments.list

/**
 * Which albums a "more albums" section of a detail screen lists, and so which albums its
 * see-all screen loads.
 */
enum class MoreAlbumsType {
    ALBUMS,
    EPS,
    SINGLES,
    COMPILATIONS,
    APPEARS_ON,
    GENRE,
    MORE_FROM_ARTIST,
}
