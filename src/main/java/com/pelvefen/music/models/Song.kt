/*
 * Song is the track model: ids, tags, file path, dates, replay gain and an AudioProperties value.
 * It travels between components as a Parcelable and serves as a Glide cache key. Parceling is
 * written by hand, so writeToParcel and Creator.createFromParcel must handle the same fields in
 * the same order. The secondary constructor maps MediaStore values onto the primary one. Artist,
 * album artist and genre display strings come from MediaUtils on first read.
 */
package com.pelvefen.music.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import androidx.annotation.Keep
import java.io.File
import java.security.MessageDigest
import kotlinx.parcelize.IgnoredOnParcel
import com.bumptech.glide.load.Key
import unnamed.MediaUtils

@Keep
open class Song(
  val id: Long = -1,
  open val title: String = "",
  val trackNumber: Int = -1,
  val trackTotal: Int = 0,
  val discNumber: Int = 0,
  val discTotal: Int = 0,
  val year: Int = -1,
  val path: String = "",
  val dateModified: Long = -1,
  val albumId: Long = -1,
  open val albumName: String = "",
  open val artistName: String = "",
  val dateAdded: Long = -1,
  val composer: String = "",
  val albumArtist: String = "",
  val genre: String = "",
  val audioProperties: AudioProperties = AudioProperties(),
  var artists: List<String> = mutableListOf(),
  var albumArtists: List<String> = mutableListOf(),
  var genres: List<String> = mutableListOf(),
  var isDeleted: Boolean = false,
  val replaygainTrack: Float = 0f,
  val replaygainAlbum: Float = 0f,
  val hasCover: Boolean = false,
  val releaseType: String? = null
) : Parcelable, Key {

  /**
   * Not parceled and not copied by createCopy, yet it takes part in equals and hashCode, so the
   * same track at two queue positions compares unequal; changing it while the song sits in a
   * hashed collection changes its hash.
   */
  var pos: Int = 0

  /** The MediaStore artist id of the older repository's songs (-1 for the others); not parceled. */
  var artistId: Long = -1

  /**
   * The older SongRepository's Song, from its 15 MediaStore values; the album artist comes last.
   * The file size has no place here.
   */
  constructor(
    id: Int, title: String, trackNumber: Int, discNumber: Int, year: Int, albumId: Long,
    albumName: String, artistId: Long, duration: Long, location: String, dateAdded: Long,
    artistName: String, @Suppress("UNUSED_PARAMETER") size: Long, genre: String, albumArtist: String
  ) : this(id = id.toLong(), title = title, trackNumber = trackNumber, discNumber = discNumber,
    year = year, path = location, albumId = albumId, albumName = albumName, artistName = artistName,
    dateAdded = dateAdded, albumArtist = albumArtist, genre = genre,
    audioProperties = AudioProperties(duration = duration)) {
    // Set here because the primary constructor has no artistId parameter.
    this.artistId = artistId
  }

  /**
   * Encoded once with Glide's Key.CHARSET; path is a val, so the cached bytes stay valid for
   * updateDiskCacheKey.
   */
  @IgnoredOnParcel
  private val pathArray: ByteArray by lazy { path.toByteArray(Key.CHARSET) }

  /**
   * Each display value is computed on first access and kept for the life of this object.
   */
  @IgnoredOnParcel val displayArtistName: String by lazy { formatArtistName() }
  @IgnoredOnParcel val displayAlbumArtist: String by lazy { formatAlbumArtist() }
  @IgnoredOnParcel val displayGenre: String by lazy { formatGenre() }

  open val songUri: Uri
    get() = Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString() + File.separator + id)

  /**
   * Passes every primary-constructor value through, sharing the same list objects; pos and
   * artistId fall back to 0 and -1, and the lazy display values are rebuilt.
   */
  fun createCopy(): Song =
    Song(id, title, trackNumber, trackTotal, discNumber, discTotal, year, path,
      dateModified, albumId, albumName, artistName, dateAdded, composer,
      albumArtist, genre, audioProperties, artists, albumArtists, genres,
      isDeleted, replaygainTrack, replaygainAlbum, hasCover, releaseType)

  override fun describeContents(): Int = 0

  /**
   * Identity rests on id, title, artistName, pos and trackNumber only, and an instance of any
   * subclass can match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null) return false
    if (other !is Song) return false
    return id == other.id && title == other.title &&
        artistName == other.artistName && pos == other.pos &&
        trackNumber == other.trackNumber
  }

  val duration: Long get() = audioProperties.duration

  val readableDurationString: String
    get() = audioProperties.durationString

  fun getReplayGainAlbum(): Float = replaygainAlbum

  fun getReplayGainTrack(): Float = replaygainTrack

  private fun formatAlbumArtist(): String = MediaUtils.displayArtist(albumArtist)

  private fun formatArtistName(): String = MediaUtils.displayArtist(artistName)

  private fun formatGenre(): String = MediaUtils.displayGenre(genre)

  /**
   * For id 5, albumId 2 and pos 1 this gives 5 * 31 + 2 + 1 = 158.
   */
  override fun hashCode(): Int {
    return id.hashCode() * 31 + albumId.hashCode() + pos
  }

  /**
   * Only the path bytes feed the digest, so two songs with the same path share cache entries.
   */
  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(pathArray)
  }

  /**
   * Booleans go out as 1 or 0, AudioProperties writes its own fields inline, and pos and artistId
   * are not written.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeString(title)
    dest.writeInt(trackNumber)
    dest.writeInt(trackTotal)
    dest.writeInt(discNumber)
    dest.writeInt(discTotal)
    dest.writeInt(year)
    dest.writeString(path)
    dest.writeLong(dateModified)
    dest.writeLong(albumId)
    dest.writeString(albumName)
    dest.writeString(artistName)
    dest.writeLong(dateAdded)
    dest.writeString(composer)
    dest.writeString(albumArtist)
    dest.writeString(genre)
    audioProperties.writeToParcel(dest, flags)
    dest.writeStringList(artists)
    dest.writeStringList(albumArtists)
    dest.writeStringList(genres)
    dest.writeInt((if (isDeleted) 1 else 0))
    dest.writeFloat(replaygainTrack)
    dest.writeFloat(replaygainAlbum)
    dest.writeInt((if (hasCover) 1 else 0))
    dest.writeString(releaseType)
  }

  class Creator : Parcelable.Creator<Song> {
    /**
     * Reads in writeToParcel's order; the !! calls rely on those strings and lists having been
     * written non-null, while releaseType may come back null.
     */
    override fun createFromParcel(`in`: Parcel): Song {
      return Song(
        `in`.readLong(),
        `in`.readString()!!,
        `in`.readInt(),
        `in`.readInt(),
        `in`.readInt(),
        `in`.readInt(),
        `in`.readInt(),
        `in`.readString()!!,
        `in`.readLong(),
        `in`.readLong(),
        `in`.readString()!!,
        `in`.readString()!!,
        `in`.readLong(),
        `in`.readString()!!,
        `in`.readString()!!,
        `in`.readString()!!,
        AudioProperties.CREATOR.createFromParcel(`in`),
        `in`.createStringArrayList()!!,
        `in`.createStringArrayList()!!,
        `in`.createStringArrayList()!!,
        `in`.readInt() != 0,
        `in`.readFloat(),
        `in`.readFloat(),
        `in`.readInt() != 0,
        `in`.readString()
      )
    }

    override fun newArray(size: Int): Array<Song?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Song> = Creator()
  }
}
