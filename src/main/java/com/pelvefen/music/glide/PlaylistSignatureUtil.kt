package com.pelvefen.music.glide

import android.content.Context
import android.content.SharedPreferences
import com.bumptech.glide.load.Key
import com.bumptech.glide.signature.ObjectKey

/**
 * Per-playlist collage signatures, apart for the grid and the arranged collage.
 */
class PlaylistSignatureUtil private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getPlaylistSignature(playlistId: Int, grid: Boolean): Key {
        val key = if (grid) "${playlistId}_grid" else playlistId.toString()
        return ObjectKey(key + ":" + prefs.getLong(key, 0))
    }

    companion object {
        private const val PREFS_NAME = "playlist_signatures"

        @Volatile
        private var instance: PlaylistSignatureUtil? = null

        @JvmStatic
        fun getInstance(context: Context): PlaylistSignatureUtil =
            instance ?: synchronized(this) { instance ?: PlaylistSignatureUtil(context).also { instance = it } }
    }
}
