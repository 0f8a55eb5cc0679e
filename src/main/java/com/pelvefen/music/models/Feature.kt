/*
 * Holds string and drawable resource IDs describing one feature, and is Serializable.
 */
package com.pelvefen.music.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

data class Feature(
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    @DrawableRes val iconRes: Int,
) : Serializable
