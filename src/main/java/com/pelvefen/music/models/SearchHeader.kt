/*
 * Parcelable holder of a string resource, a drawable resource, a mutable count and a static flag;
 * writeToParcel writes all four as ints in declaration order, with the flag as 1 or 0, and CREATOR
 * reads them back in that same order.
 */
package com.pelvefen.music.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SearchHeader(
    @StringRes val stringId: Int,
    @DrawableRes val drawableId: Int,
    var count: Int = 0,
    val isStatic: Boolean = false,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SearchHeader> {
        /**
         * The reads must keep the write order, because every value is an int and a swapped pair
         * would go unnoticed.
         */
        override fun createFromParcel(parcel: Parcel): SearchHeader =
            SearchHeader(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<SearchHeader?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(stringId)
        dest.writeInt(drawableId)
        dest.writeInt(count)
        dest.writeInt(if (isStatic) 1 else 0)
    }
}
