/*
 * Album wraps a list of songs and takes almost all of its metadata from the first song; only
 * songCount is read from the whole list. When the list is empty, every such getter reports the
 * fields of SongDefaults.EMPTY. Equality and hashing compare only id, album artist and title, so
 * two albums with different song lists can be equal. Parceling writes the song count and then each
 * song, and CREATOR reads them back in that same order.
 */
package com.pelvefen.music.models

import android.os.Parcel
import android.os.Parcelable

import unnamed.SongDefaults

class Album(
    val songs: ArrayList<Song> = ArrayList()
) : Parcelable {
    val id: Long get() = firstSong.albumId
    val title: String get() = firstSong.albumName
    val displayArtistName: String get() = firstSong.displayArtistName
    val artistName: String get() = firstSong.artistName
    val artists: List<String> get() = firstSong.artists
    val displayAlbumArtist: String get() = firstSong.displayAlbumArtist
    val albumArtist: String get() = firstSong.albumArtist
    val artistId: Long get() = firstSong.artistId
    val albumArtists: List<String> get() = firstSong.albumArtists
    val songCount: Int get() = songs.size
    val year: Int get() = firstSong.year
    val dateModified: Long get() = firstSong.dateModified
    val dateAdded: Long get() = firstSong.dateAdded

    val releaseType: String? get() = firstSong.releaseType

    /** Whether [name] is one of the album's song artists (the older artist details' "appears on"). */
    fun doesArtistAppear(name: String): Boolean = songs.any { it.artistName == name || name in it.artists }

    /**
     * Falls back to SongDefaults.EMPTY when the coverSong extension on the list returns null.
     */
    fun coverSong(): Song = songs.coverSong() ?: SongDefaults.EMPTY

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as Album
        if (id != other.id) return false
        if (albumArtist != other.albumArtist) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the 64-bit id into an Int by xoring its high and low halves. For example, id
        // 0x1_0000_0002 gives 0x1_0000_0003, which truncates to 3.
        val result = (id xor (id ushr 32)).toInt()
        return 31 * (31 * result + title.hashCode()) + albumArtist.hashCode()
    }

    /**
     * Computed on every access, so the getters above always follow the current head of songs.
     */
    val firstSong: Song
        get() = songs.firstOrNull() ?: SongDefaults.EMPTY

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(songs.size)
        songs.forEach { dest.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Album> = object : Parcelable.Creator<Album> {
            override fun createFromParcel(source: Parcel): Album {
                // The reads must mirror writeToParcel: first the count, then that many songs.
                val songCount = source.readInt()
                val songs = ArrayList<Song>(songCount)
                for (i in 0 until songCount) {
                    // The !! throws if a null entry comes back from the parcel.
                    songs.add(source.readParcelable(Album::class.java.classLoader)!!)
                }
                return Album(songs)
            }

            override fun newArray(size: Int): Array<Album?> = arrayOfNulls(size)
        }
    }
}
