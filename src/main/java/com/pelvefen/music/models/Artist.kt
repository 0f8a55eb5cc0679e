/*
 * Artist gathers albums and keeps a flattened song list and a running song count next to them. Its
 * name is splitName when one is given. Otherwise it is the first album's album artist or artist
 * name, chosen by isItAlbumArtist. Equality and hashing use album count, song count and that name.
 * Parceling writes each album inline and then splitName, and CREATOR reads them in the same order.
 */
package com.pelvefen.music.models

import android.os.Parcel
import android.os.Parcelable

class Artist(
    private val _albums: ArrayList<Album> = ArrayList(),
    private val splitName: String? = null,
) : Parcelable {

    private val name: String get() = firstAlbum.artistName

    /**
     * For example, with splitName null and isItAlbumArtist true, this returns the first album's
     * albumArtist.
     */
    val actualName: String get() = splitName ?: if (isItAlbumArtist) albumArtist else name

    private val albumArtist: String get() = firstAlbum.albumArtist

    /**
     * With no albums, a fresh empty Album is used, so the name getters return the default song's
     * values.
     */
    private val firstAlbum: Album get() = if (albums.isEmpty()) Album() else albums[0]

    val albums: List<Album> get() = _albums
    /**
     * Filled once at construction from the constructor's albums; after that only addAlbum extends
     * it.
     */
    private val _songs = ArrayList<Song>(_albums.flatMap { it.songs })
    val songs: List<Song> get() = _songs
    var isItAlbumArtist = false

    val albumCount: Int get() = albums.size
    /**
     * Starts as the sum of the constructor albums' song counts.
     */
    var songCount: Int = _albums.sumOf { it.songCount }
        private set

    fun safeGetFirstSong(): Song? {
        return if (songs.isEmpty()) null else songs[0]
    }

    /**
     * Past the albums given to the constructor, this is the only place that grows albums, songs
     * and songCount, and it keeps all three in step.
     */
    fun addAlbum(album: Album) {
        _albums.add(album)
        _songs.addAll(album.songs)
        songCount += album.songCount
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as Artist
        if (albumCount != other.albumCount) return false
        if (songCount != other.songCount) return false
        // actualName depends on isItAlbumArtist, so changing that flag can change equality and
        // hashCode.
        if (actualName != other.actualName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = actualName.hashCode()
        result = 31 * result + songCount
        result = 31 * result + albumCount
        return result
    }

    override fun describeContents(): Int = 0

    /**
     * Only albums and splitName are written. After a round trip songs and songCount come back from
     * the albums, and isItAlbumArtist is false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(_albums.size)
        // Albums are written with writeToParcel directly, not writeParcelable, so no class name
        // precedes them; createFromParcel must read them with Album.CREATOR.
        _albums.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(splitName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Artist> = object : Parcelable.Creator<Artist> {
            override fun createFromParcel(source: Parcel): Artist {
                val albumCount = source.readInt()
                val albums = ArrayList<Album>(albumCount)
                for (i in 0 until albumCount) {
                    albums.add(Album.CREATOR.createFromParcel(source))
                }
                // splitName is read last because it was written after the albums.
                return Artist(albums, source.readString())
            }

            override fun newArray(size: Int): Array<Artist?> = arrayOfNulls(size)
        }
    }
}
