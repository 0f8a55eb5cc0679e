package com.pelvefen.music.fragments.list

import androidx.annotation.StringRes
import com.pelvefen.music.R

/**
 * Which albums a "more albums" section of a detail screen lists, and so which albums its
 * see-all screen loads.
 */
enum class MoreAlbumsType(@StringRes val titleRes: Int) {
    ALBUMS(R.string.more_albums_albums),
    EPS(R.string.more_albums_eps),
    SINGLES(R.string.more_albums_singles),
    COMPILATIONS(R.string.more_albums_compilations),
    APPEARS_ON(R.string.more_albums_appears_on),
    GENRE(R.string.more_albums_genre),
    MORE_FROM_ARTIST(R.string.more_albums_more_from_artist),
}
