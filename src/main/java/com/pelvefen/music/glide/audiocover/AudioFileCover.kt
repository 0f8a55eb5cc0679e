/*
 * Gives Glide a cache key for an audio file's cover, based only on its path, so two requests for
 * the same path share cached covers.
 */
package com.pelvefen.music.glide.audiocover

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * This class represents a cover image for an audio file.
 */
class AudioFileCover(val filePath: String) : Key {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class is compared, so a subclass instance never equals an AudioFileCover.
        return (other != null && other.javaClass == AudioFileCover::class.java
                && (other as AudioFileCover).filePath == filePath)
    }

    override fun hashCode(): Int = filePath.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The disk cache key comes only from the path's bytes, matching equals and hashCode.
        messageDigest.update(filePath.toByteArray(Key.CHARSET))
    }
}
