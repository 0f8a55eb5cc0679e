/*
 * Wraps a single Song so it can cross a Parcel, writing and reading nothing but that nested Song.
 */
package com.pelvefen.music.models

import android.os.Parcel
import android.os.Parcelable

data class CurrentSong(val song: Song) : Parcelable {
    
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(song, flags)
    }

    companion object CREATOR : Parcelable.Creator<CurrentSong> {
        /**
         * The cast to Song means a parcel that yields null throws here instead of building a
         * CurrentSong without a song.
         */
        override fun createFromParcel(parcel: Parcel) = CurrentSong(parcel.readParcelable<Song>(CurrentSong::class.java.classLoader) as Song)

        override fun newArray(size: Int) = arrayOfNulls<CurrentSong>(size)
    }
}
