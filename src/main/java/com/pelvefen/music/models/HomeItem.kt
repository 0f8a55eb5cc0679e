/*
 * Describes one home row with its items, row type, text resources, optional surface and saved
 * parcelable state; equality and hashing use only list and id and ignore the other fields.
 */
package com.pelvefen.music.models

import android.os.Parcelable
import androidx.annotation.StringRes

data class HomeItem(
    val list: List<*>,
    val id: HomeItems,
    @StringRes val textRes: Int,
    @StringRes val subtitleRes: Int = 0,
    val surface: String? = null,
) : StateStore {
    override var parcelable: Parcelable? = null

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is HomeItem) return false
        return list == other.list && other.id == id
    }

    override fun hashCode(): Int {
        var result = list.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
