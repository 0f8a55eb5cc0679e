/*
 * Pairs a Song with a uniqueId and makes the pair Parcelable. The song is written first as a
 * nested Parcelable, followed by the id. The Creator reads them back in that order and throws if
 * the song comes back null.
 */
package com.pelvefen.music.models

import android.os.Parcel
import android.os.Parcelable

class QueueSong(val song: Song, val uniqueId: Long) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(song, flags)
        dest.writeLong(uniqueId)
    }

    class Creator : Parcelable.Creator<QueueSong> {
        override fun createFromParcel(parcel: Parcel) =
            QueueSong(song = parcel.readParcelable(QueueSong::class.java.classLoader)!!, uniqueId = parcel.readLong())

        override fun newArray(size: Int) = arrayOfNulls<QueueSong>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<QueueSong> = Creator()
    }
}
