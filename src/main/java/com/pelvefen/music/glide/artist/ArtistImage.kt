/*
 * Identifies an artist image to Glide, both as the model handed to its loader and as the key its
 * caches use. Only the name takes part in equality, hashing and the disk cache key, so images for
 * the same name share one cache entry whatever song is attached.
 */
package com.pelvefen.music.glide.artist

import com.pelvefen.music.models.Song
import java.security.MessageDigest
import com.bumptech.glide.load.Key
import unnamed.SongDefaults

class ArtistImage(private val name: String, private val firstSong: Song? = null) : Key {
    fun getName(): String = name
    /** An image made from a name alone stands for no song: the empty one. */
    fun getFirstSong(): Song = firstSong ?: SongDefaults.EMPTY
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(name.toByteArray(Key.CHARSET))
        // Changing this fixed byte gives every name a new disk key, so older cached entries stop
        // matching.
        messageDigest.update(KEY_VERSION)
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ArtistImage
        if (name != other.name) return false
        return true
    }
    override fun hashCode(): Int = name.hashCode()
    companion object { private val KEY_VERSION = byteArrayOf(3) }
}
