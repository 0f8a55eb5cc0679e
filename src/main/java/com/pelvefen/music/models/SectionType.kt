package com.pelvefen.music.models

/**
 * A List can have multiple sections, defined by the first (top) element of each section
 * An ItemType Model represents an item of type [SectionType], which its value, the viewType,
 * indicates how that item should be laid out
 */
enum class SectionType(
    val viewType: Int
) {
    /**
     * Keep viewType values distinct, since each one selects how an item is laid out.
     */
    EmptySpace(555),
    SongsHeader(444),
    ArtistDescription(777),
    MoreAlbums(888),
    SongSection(999),
    DiscSeparator(333),
    PlayShuffleControls(666),
    DetailButtons(222)
}
