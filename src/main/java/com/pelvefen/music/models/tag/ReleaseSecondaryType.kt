/*
 * Release kinds that qualify a primary type, each with a lowercase token and a string resource
 * label. The tokens "audio drama", "dj-mix" and "mixtape/street" contain a space, a hyphen or a
 * slash, so splitting text on those characters cannot match them.
 */
package com.pelvefen.music.models.tag

import androidx.annotation.StringRes
import com.pelvefen.music.R

enum class ReleaseSecondaryType(val token: String, @StringRes val labelRes: Int) {
    COMPILATION("compilation", R.string.t0),
    SOUNDTRACK("soundtrack", R.string.t8),
    SPOKENWORD("spokenword", R.string.t9),
    INTERVIEW("interview", R.string.t4),
    AUDIOBOOK("audiobook", R.string.sz),
    AUDIO_DRAMA("audio drama", R.string.sy),
    LIVE("live", R.string.t5),
    REMIX("remix", R.string.t7),
    DJ_MIX("dj-mix", R.string.t2),
    MIXTAPE_STREET("mixtape/street", R.string.t6),
    DEMO("demo", R.string.t1),
    FIELD_RECORDING("field recording", R.string.t3),
}
