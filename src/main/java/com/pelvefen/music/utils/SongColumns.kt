package com.pelvefen.music.utils

import android.provider.MediaStore.Audio.AudioColumns

/** The audio columns SongRepository reads, in the order of its songFromCursor indices. */
object SongColumns {
    @JvmField
    val projection = arrayOf(
        AudioColumns._ID, AudioColumns.TITLE, AudioColumns.TRACK, AudioColumns.YEAR,
        AudioColumns.ALBUM_ID, AudioColumns.ALBUM, AudioColumns.ARTIST_ID, AudioColumns.DURATION,
        AudioColumns.DATA, AudioColumns.DATE_ADDED, AudioColumns.ARTIST, AudioColumns.GENRE,
        AudioColumns.SIZE, AudioColumns.ALBUM_ARTIST
    )
}
