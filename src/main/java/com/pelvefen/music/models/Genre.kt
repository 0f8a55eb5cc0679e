/*
 * Groups songs under a genre name. The name comes from splitName when set, otherwise from the
 * first song, or from a default empty song when the list is empty. The genre also serves as a
 * Glide cache key derived from that name. Only splitName and the songs are parceled; albums is not
 * written, so it is empty after unparceling.
 */
package com.pelvefen.music.models

import android.os.Parcel
import android.os.Parcelable
import java.security.MessageDigest
import com.bumptech.glide.load.Key
import unnamed.SongDefaults

data class Genre(
    private val splitName: String? = null,
    val songs: ArrayList<Song> = arrayListOf(),
) : Parcelable, Key {

    var albums: List<Album> = arrayListOf()

    val name: String
        get() = splitName ?: safeGetFirstSong().genre

    fun safeGetFirstSong(): Song =
        if (songs.isEmpty()) SongDefaults.EMPTY_SONG else songs[0]

    override fun describeContents(): Int = 0

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The cache key is the name's hash code as decimal text, so genres with equal names share
        // one cache entry.
        val k = name.hashCode().toString()
        messageDigest.update(k.toByteArray(Key.CHARSET))
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(splitName)
        val songList = songs
        dest.writeInt(songList.size)
        for (s in songList) {
            dest.writeParcelable(s, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Genre> = object : Parcelable.Creator<Genre> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Genre {
                // A null splitName is written and read back as null, so the restored genre again
                // takes its name from its first song.
                val name = parcel.readString()
                val n = parcel.readInt()
                val songs = ArrayList<Song?>(n)
                repeat(n) {
                    songs.add(parcel.readParcelable(Genre::class.java.classLoader))
                }
                return Genre(name, songs as ArrayList<Song>)
            }

            override fun newArray(size: Int): Array<Genre?> = arrayOfNulls(size)
        }
    }
}
