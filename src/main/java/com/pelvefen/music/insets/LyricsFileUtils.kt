package com.pelvefen.music.insets

import java.io.File

/** File helpers for the .lrc/.txt lyrics that sit beside a song's file. */
object LyricsFileUtils {
    /** The file name without its last extension ("song.lrc" gives "song"); null for null. */
    @JvmStatic
    fun withoutExtension(name: String?): String? {
        if (name == null) return null
        val dot = name.lastIndexOf('.')
        return if (dot > 0) name.substring(0, dot) else name
    }

    /** The whole file as UTF-8 text, or null when it can't be read. */
    @JvmStatic
    fun readLyrics(file: File): String? =
        if (file.isFile && file.canRead()) file.readText(Charsets.UTF_8) else null
}
