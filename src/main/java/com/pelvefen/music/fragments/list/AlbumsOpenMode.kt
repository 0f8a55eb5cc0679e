package com.pelvefen.music.fragments.list

import android.os.Parcel
import android.os.Parcelable

/** Which albums the album-grid screen (destination Albums) shows; the modes are in package unnamed. */
abstract class AlbumsOpenMode : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
