package com.pelvefen.music.models

import java.io.File
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey

/** The older SongRepository's tag of [song]: the lyrics read from the file at [path] (null when it has none or can't be read). */
class Tag(val song: Song?, path: String) {
    val lyrics: String? = try {
        AudioFileIO.read(File(path)).tag?.getFirst(FieldKey.LYRICS)
    } catch (e: Exception) {
        null
    }
}
