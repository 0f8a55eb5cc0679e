package com.pelvefen.music.models

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * Holds only resource ids, which are resolved to text and an icon when displayed.
 */
data class Feature(
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    @DrawableRes val iconRes: Int,
    /** The navigation action that opens the feature's page; 0 where the page has none. */
    @IdRes val actionId: Int = 0,
) : Serializable
