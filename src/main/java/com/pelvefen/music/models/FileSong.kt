/*
 * Represents a song backed by a Uri, which it exposes as songUri. It parcels its three text fields
 * and then the Uri, in a fixed order that CREATOR reads back.
 */
package com.pelvefen.music.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class FileSong(
    override val title: String = "",
    override val artistName: String = "Unknown Artist",
    override val albumName: String = "Unknown Album",
    val uri: Uri,
) : Song(
    title = title,
    artistName = artistName,
    albumName = albumName,
) {
    override val songUri: Uri
        get() = uri

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(artistName)
        dest.writeString(albumName)
        dest.writeParcelable(uri, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileSong> = object : Parcelable.Creator<FileSong> {
            // Reads must match the write order in writeToParcel: title, artist name, album name,
            // then Uri. Each non-null assertion throws if a value comes back null.
            override fun createFromParcel(parcel: Parcel): FileSong = FileSong(
                title = parcel.readString()!!,
                artistName = parcel.readString()!!,
                albumName = parcel.readString()!!,
                uri = parcel.readParcelable<Uri>(FileSong::class.java.classLoader)!!,
            )

            override fun newArray(size: Int): Array<FileSong?> = arrayOfNulls(size)
        }
    }
}
