package com.pelvefen.music.glide.artist

import android.content.Context
import android.content.SharedPreferences
import com.bumptech.glide.load.Key
import com.bumptech.glide.signature.ObjectKey

/**
 * Per-artist image signatures: updating one after a new custom image is saved makes Glide load
 * the artist's image again instead of the cached one.
 */
class ArtistSignatureUtil private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun updateArtistSignature(artistName: String) {
        prefs.edit().putLong(artistName, System.currentTimeMillis()).apply()
    }

    fun getArtistSignature(artistName: String): Key = ObjectKey(prefs.getLong(artistName, 0).toString())

    companion object {
        private const val PREFS_NAME = "artist_signatures"

        @Volatile
        private var instance: ArtistSignatureUtil? = null

        /** The preferences the signatures are kept in. */
        @JvmStatic
        fun signatureFor(util: ArtistSignatureUtil): SharedPreferences = util.prefs

        @JvmStatic
        fun getInstance(context: Context): ArtistSignatureUtil =
            instance ?: synchronized(this) { instance ?: ArtistSignatureUtil(context).also { instance = it } }
    }
}
