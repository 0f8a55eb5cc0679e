package com.pelvefen.music.fragments.list

import android.os.Parcel
import android.os.Parcelable

/**
 * Which songs the song-list screen (destination RecentSongs) shows. The modes are in package
 * unnamed (LastAddedOpenMode, DailyMixOpenMode, ...); each parcels itself.
 */
abstract class OpenMode : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    /** The creator of a mode without values: it always gives the one instance. */
    class SingletonCreator<T : OpenMode>(private val instance: T, private val newArray: (Int) -> Array<T?>) : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = instance

        override fun newArray(size: Int): Array<T?> = newArray.invoke(size)
    }
}
