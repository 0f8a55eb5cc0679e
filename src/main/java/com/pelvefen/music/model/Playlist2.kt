package com.pelvefen.music.model

import android.os.Parcel
import android.os.Parcelable

/** A playlist as RenamePlaylistDialog takes it: its database id and its name, which the dialog sets. */
class Playlist2(val id: Int, var name: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Playlist2> = object : Parcelable.Creator<Playlist2> {
            override fun createFromParcel(parcel: Parcel) = Playlist2(parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Playlist2>(size)
        }
    }
}
