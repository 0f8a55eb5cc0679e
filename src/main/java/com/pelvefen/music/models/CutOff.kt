/*
 * Lists fixed time cutoffs, each pairing the key string it is stored under with a string resource
 * for its title.
 */
package com.pelvefen.music.models

import com.pelvefen.music.R

enum class CutOff(override val storageKey: String, val titleRes: Int) : EnumKey {
    TODAY("today", R.string.a00), THIS_WEEK("this_week", R.string.zy), THIS_MONTH("this_month", R.string.zx), PAST_THREE_MONTHS("past_three_months", R.string.qv), PAST_YEAR("past_year", R.string.qw)
}
