package com.pelvefen.music.domain.usecase

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import unnamed.AppContextHolder

/**
 * Where custom artist images are kept: a JPEG per artist under files/custom_artist_images/, and a
 * true flag under the same file name in the "custom_artist_image" preferences once it is saved.
 */
object ArtworkUseCase {
    private const val PREFS_NAME = "custom_artist_image"
    private const val DIRECTORY = "/custom_artist_images/"

    private val context: Context
        get() = checkNotNull(AppContextHolder.appContext) { "Glide has not started yet" }

    fun getPreferences(): SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** "AC/DC" gives AC_DC.artwork, the name the flag is stored under too. */
    fun getFileName(artist: String): String = artist.replace("[^a-zA-Z0-9]".toRegex(), "_") + ".artwork"

    fun getFile(artist: String): File = File(File(context.filesDir, DIRECTORY), getFileName(artist))
}
