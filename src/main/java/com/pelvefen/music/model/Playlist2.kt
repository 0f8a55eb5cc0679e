package com.pelvefen.music.model

import android.os.Parcel
import android.os.Parcelable
import com.pelvefen.music.models.Song

/**
 * A playlist as RenamePlaylistDialog and AddSongsToPlaylistDialog take it: its database id, its
 * name, which the rename dialog sets, and the library ids of its songs; songs holds those songs once
 * a loader (PlaylistsFragmentSorter) has found them in the library.
 */
class Playlist2(val id: Int, var name: String, val songIds: List<Int> = emptyList()) : Parcelable {
    val songs: ArrayList<Song> = ArrayList()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeIntArray(songIds.toIntArray())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Playlist2> = object : Parcelable.Creator<Playlist2> {
            override fun createFromParcel(parcel: Parcel) = Playlist2(parcel.readInt(), parcel.readString()!!, parcel.createIntArray()!!.toList())

            override fun newArray(size: Int) = arrayOfNulls<Playlist2>(size)
        }
    }
}
