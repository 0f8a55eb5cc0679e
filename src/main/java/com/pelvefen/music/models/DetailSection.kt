/*
 * Defines the kinds of section a detail listing is built from, and each subclass passes one fixed
 * SectionType up as its viewType. SongSection and DiscSeparator write themselves to a Parcel.
 * MoreAlbums instead keeps a Parcelable state through StateStore. The two objects carry no data.
 */
package com.pelvefen.music.models

import android.os.Parcel
import android.os.Parcelable
import com.pelvefen.music.fragments.list.MoreAlbumsType

sealed class DetailSection(val viewType: SectionType) {
    object PlayShuffleControls : DetailSection(SectionType.PlayShuffleControls)
    data class SongSection(val song: Song) : DetailSection(SectionType.SongSection), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(song, flags)
        }

        companion object CREATOR : Parcelable.Creator<SongSection> {
            /**
             * The cast to Song makes a null read throw rather than yield a SongSection with no
             * song.
             */
            override fun createFromParcel(parcel: Parcel) = SongSection(parcel.readParcelable<Song>(SongSection::class.java.classLoader) as Song)

            override fun newArray(size: Int) = arrayOfNulls<SongSection>(size)
        }
    }

    /**
     * count is a var, so it can be changed after the separator is created. Because it is a
     * constructor property, that change also alters equals and hashCode.
     */
    data class DiscSeparator(val discNo: Int, var count: Int) : DetailSection(SectionType.DiscSeparator), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(discNo)
            dest.writeInt(count)
        }

        companion object CREATOR : Parcelable.Creator<DiscSeparator> {
            /**
             * Reads discNo first, then count, matching the order writeToParcel writes them.
             * Reversing either side would swap the two numbers.
             */
            override fun createFromParcel(parcel: Parcel) = DiscSeparator(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<DiscSeparator>(size)
        }
    }

    /**
     * parcelable starts as null and is declared in the constructor, so the stored state takes part
     * in equals, hashCode and copy.
     */
    data class MoreAlbums(
        val title: String,
        val albums: MutableList<Album>,
        val moreAlbumsType: MoreAlbumsType,
        val isSeeAllVisible: Boolean,
        override var parcelable: Parcelable? = null
    ) : DetailSection(SectionType.MoreAlbums), StateStore

    data class ArtistDescription(val title: String, val subtitle: String, val song: Song? = null) :
        DetailSection(SectionType.ArtistDescription)

    data class SongsHeader(val isSeeAllVisible: Boolean) : DetailSection(SectionType.SongsHeader)
    object DetailButtons : DetailSection(SectionType.DetailButtons)
}
