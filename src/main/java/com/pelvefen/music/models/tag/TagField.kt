package com.pelvefen.music.models.tag

/** The editable tag fields of a track. */
enum class TagField {
    TITLE,

    ARTIST,

    ALBUM,

    ALBUM_ARTIST,

    GENRE,

    YEAR,

    TRACK,

    TRACK_TOTAL,

    DISC_NO,

    DISC_TOTAL,

    COMPOSER,

    LYRICS,

    RELEASE_TYPE,
}
