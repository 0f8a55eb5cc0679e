package com.pelvefen.music.util

import android.content.Context
import com.pelvefen.music.models.Song

object TimeFormatter {
    /** The summed length of [songs] as a time, e.g. "12:40". */
    fun formatTotalDuration(context: Context, songs: List<Song>): String =
        FavoriteManager.TimeFormatter.format(FavoriteManager.TimeFormatter.totalDuration(songs))
}
