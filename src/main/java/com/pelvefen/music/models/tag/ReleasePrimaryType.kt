/*
 * The main release kinds, each pairing a lowercase text token with a string resource used as its
 * label.
 */
package com.pelvefen.music.models.tag

import androidx.annotation.StringRes
import com.pelvefen.music.R

enum class ReleasePrimaryType(val token: String, @StringRes val labelRes: Int) {
    ALBUM("album", R.string.ta),
    SINGLE("single", R.string.tg),
    EP("ep", R.string.td),
    BROADCAST("broadcast", R.string.tb),
    OTHER("other", R.string.tf),
}
